/*
 * The argument is only text, so it does not show which of the requests answered.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;

/**
 * 网页内容的回调：规则、问题、隐私、协议、联系人都经 onLookRuleSuccess 回来。
 */
public interface WebPageView extends ActivityCallback {
    void onLookRuleSuccess(String html);
}
