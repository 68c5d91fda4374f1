/*
 * Results of chip composing: composing returns an untyped reply, and the list call returns one
 * ChipInfoBean.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.ChipInfoBean;

/**
 * 碎片合成的回调。
 */
public interface ComposeListener extends ActivityCallback {
    void onComposeSuccess(Object o);

    void onComposeListSuccess(ChipInfoBean data);
}
