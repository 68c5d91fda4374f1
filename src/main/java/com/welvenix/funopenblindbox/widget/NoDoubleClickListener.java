/*
 * A click listener base that forwards to onNoDoubleClick only when at least 1 s has passed since
 * the last forwarded click on this same listener instance.
 */
package com.welvenix.funopenblindbox.widget;

import android.view.View;

/**
 * 防重复点击：1 秒内的再次点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: after a click forwarded at time t, clicks at t+600 and t+1000 ms forward only
        // the second, since its gap equals the 1000 ms limit.
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
