// Stand-in for XBanner's com.stx.xhb.xbanner.OnDoubleClickListener (library not served by any registry).
package com.stx.xhb.xbanner;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a tap coming less than a second after the last one it passed on.
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
