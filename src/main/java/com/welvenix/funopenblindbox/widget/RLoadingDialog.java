/*
 * Builds a loading dialog from its own style and layout in the constructor; taps outside it never
 * close it.
 */
package com.welvenix.funopenblindbox.widget;

import android.app.Dialog;
import android.content.Context;

import com.welvenix.funopenblindbox.R;

/**
 * 请求中的透明加载框；cancelable 为 true 时返回键可关闭。
 */
public class RLoadingDialog extends Dialog {

    public RLoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.RLoadingDialog);
        setContentView(R.layout.dialog_r_loading);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
