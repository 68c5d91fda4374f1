/*
 * Receives logistics tracking data as one StrackBean from the getStrackList request.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.StrackBean;

/**
 * 物流信息的回调。
 */
public interface StrackView extends ActivityCallback {
    void getStrackSuccess(StrackBean data);
}
