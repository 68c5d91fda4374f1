/*
 * Follows the same init-then-set order as ConfirmDialog for dialog_recovery_success, which has a
 * single button. Each setter needs init first, since the view fields stay null until then.
 */
package com.welvenix.funopenblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvenix.funopenblindbox.R;

/**
 * 回收成功弹框：标题、获得数量、说明、确定。先 init() 再调用各 setter。
 */
public class RecoverySuccessDialog extends Dialog {

    private TextView mTitle;
    private TextView mContent;
    private TextView mMessage;
    private TextView mPositive;

    public RecoverySuccessDialog(Context context) {
        super(context, R.style.UiDialog);
    }

    public void init() {
        // Every findViewById below depends on this layout having been set.
        setContentView(R.layout.dialog_recovery_success);
        mTitle = findViewById(R.id.recovery_title);
        mContent = findViewById(R.id.recovery_content);
        mMessage = findViewById(R.id.recovery_message);
        mPositive = findViewById(R.id.recovery_positive);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /**
     * 点击先关闭弹框，再回调
     */
    public void setPositiveButton(String text, int textColorRes, final View.OnClickListener listener) {
        mPositive.setText(text);
        // textColorRes is a color resource id resolved through ContextCompat, not a raw color
        // value.
        mPositive.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        // Replaces any earlier handler. With a null listener, the button only closes the dialog.
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
