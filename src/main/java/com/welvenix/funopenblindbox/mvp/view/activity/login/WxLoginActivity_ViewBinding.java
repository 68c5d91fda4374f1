/*
 * Connects WxLoginActivity's btnLogin and mCheckBox fields to views inside source and sends clicks
 * on btn_login, other_login, agreement and privacy to its onClick. The constructor looks up each
 * required view and keeps a private reference to every view that gets a listener. unbind runs
 * once: it clears the activity fields and detaches every listener.
 */
package com.welvenix.funopenblindbox.mvp.view.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.funopenblindbox.R;

/**
 * 微信登陆
 */

public class WxLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private WxLoginActivity target;
    private View btnLoginView;
    private View otherLoginView;
    private View agreementView;
    private View privacyView;

    @UiThread
    public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
        this.target = target;

        View view;
        // The login button is both a field and a click target. castView checks that it is a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
        btnLoginView = view;
        // Clicks are debounced here before target.onClick applies its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        // other_login, agreement and privacy are bound for clicks only, so the activity has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.other_login, "method 'onClick'");
        otherLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WxLoginActivity target = this.target;
        // A second call to unbind throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.mCheckBox = null;

        // Removing the listeners drops their references to target.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        otherLoginView.setOnClickListener(null);
        otherLoginView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
