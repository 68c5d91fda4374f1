/*
 * Receives the invitation share data parsed into one ShareInfoBean when the request succeeds.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.ShareInfoBean;

/**
 * 邀请分享页的回调。
 */
public interface ShareInfoView extends ActivityCallback {
    void getShareInfoSuccess(ShareInfoBean data);
}
