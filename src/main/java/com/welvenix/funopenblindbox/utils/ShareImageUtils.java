/*
 * Sends WeChat login and image shares through WeChatStandIn and reports each outcome on the
 * default EventBus. Screens learn the result by subscribing to WxLoginEvent or ShareResultEvent,
 * not from a return value.
 */
package com.welvenix.funopenblindbox.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.welvenix.funopenblindbox.events.ShareResultEvent;
import com.welvenix.funopenblindbox.events.WxLoginEvent;

import org.greenrobot.eventbus.EventBus;

import wechat.WeChatStandIn;

/**
 * 微信登录与分享(经 WeChatStandIn)，结果以 EventBus 事件送回。
 */
public final class ShareImageUtils {

    private ShareImageUtils() {
    }

    public static void wxLogin(Context context) {
        String code = WeChatStandIn.authorize(context);
        EventBus.getDefault().post(new WxLoginEvent(code));
    }

    /**
     * 分享给微信好友
     */
    public static void shareToWx(Bitmap bmp, Context context) {
        WeChatStandIn.share(context, bmp, false);
        // The event is posted right after share returns and carries no result data.
        EventBus.getDefault().post(new ShareResultEvent());
    }

    /**
     * 分享到朋友圈
     */
    public static void shareToFriend(Bitmap bmp, Context context) {
        // This differs from shareToWx only in passing true as the third argument.
        WeChatStandIn.share(context, bmp, true);
        EventBus.getDefault().post(new ShareResultEvent());
    }
}
