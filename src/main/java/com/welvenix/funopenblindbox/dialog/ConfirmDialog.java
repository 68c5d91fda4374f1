/*
 * Fills a dialog_confirm layout through setters. init must run first, because every setter uses a
 * view field that stays null until init looks it up. The image and count views become visible only
 * when their setters are called. Both buttons go through one wrapper that closes the dialog first.
 */
package com.welvenix.funopenblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;

/**
 * 确认弹框：标题、内容、可选图片与数量、确定/取消。先 init() 再调用各 setter。
 * 按钮点击先关闭弹框，再回调监听。
 */
public class ConfirmDialog extends Dialog {

    private TextView mTitle;
    private TextView mMessage;
    private SimpleDraweeView mImage;
    private TextView mCount;
    private TextView mPositive;
    private TextView mNegative;

    public ConfirmDialog(Context context) {
        // The window look comes from the UiDialog style resource.
        super(context, R.style.UiDialog);
    }

    /**
     * 创建弹框视图
     */
    public void init() {
        // The content view must be set before findViewById, or every lookup returns null.
        setContentView(R.layout.dialog_confirm);
        mTitle = findViewById(R.id.confirm_title);
        mMessage = findViewById(R.id.confirm_message);
        mImage = findViewById(R.id.confirm_image);
        mCount = findViewById(R.id.confirm_count);
        mPositive = findViewById(R.id.confirm_positive);
        mNegative = findViewById(R.id.confirm_negative);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setImage(String url) {
        mImage.setVisibility(View.VISIBLE);
        FrescoHelper.loadImage(mImage, url);
    }

    public void setCountText(String text) {
        mCount.setVisibility(View.VISIBLE);
        mCount.setText(text);
    }

    public void setPositiveButton(String text, int textColorRes, View.OnClickListener listener) {
        mPositive.setText(text);
        // textColorRes must be a color resource id, because it is resolved through ContextCompat;
        // a raw color value will not resolve as a resource.
        mPositive.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        bind(mPositive, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegative.setText(text);
        bind(mNegative, listener);
    }

    /**
     * A null listener still gets a handler that only closes the dialog. Calling a setter again
     * replaces the earlier handler.
     */
    private void bind(View button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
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
