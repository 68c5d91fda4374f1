/*
 * Receives the contact details that a presenter loads, parsed into one ContactInfoBean.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.ContactInfoBean;

/**
 * 联系客服的回调。
 */
public interface ContactPersonView extends ActivityCallback {
    void onLookContactSuccess(ContactInfoBean data);
}
