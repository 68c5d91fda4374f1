/*
 * A text button that, once start() is called, shows the remaining seconds and stays disabled for
 * 60 s, then enables itself again with retry text. The timer is cancelled when the view leaves the
 * window.
 */
package com.welvenix.funopenblindbox.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：start() 后 60 秒倒计时，期间不可点击。
 */
public class CountDownButton extends AppCompatTextView {

    private static final long TOTAL_MS = 60_000L;
    private CountDownTimer mTimer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (mTimer != null) {
            // Calling start() again cancels the running countdown, so two timers never write the
            // label at once.
            mTimer.cancel();
        }
        setEnabled(false);
        // Shows 60s right away, before the first tick arrives.
        setText(TOTAL_MS / 1000 + "s");
        mTimer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59001 ms shows 60s and 1 ms shows 1s, and the label never reads
                // 0s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            // Stops ticks that would otherwise keep updating a detached view.
            mTimer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
