/*
 * Shows short or long toasts on the application context, so callers need no Activity.
 */
package com.welvenix.funopenblindbox.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.welvenix.funopenblindbox.MyApplication;

/**
 * 使用 Application Context 的 Toast；空消息不显示。
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // resId must name a string resource, and its text still goes through the empty check
        // below.
        show(MyApplication.context.getString(resId));
    }

    /**
     * duration 取 Toast.LENGTH_SHORT/LONG 或毫秒数(超过 2000 按 LONG)
     */
    public static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Example: 3000 becomes LENGTH_LONG, while 1500 or LENGTH_SHORT become LENGTH_SHORT, since
        // Toast takes only these two values.
        int length = (duration == Toast.LENGTH_LONG || duration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(MyApplication.context, msg, length).show();
    }
}
