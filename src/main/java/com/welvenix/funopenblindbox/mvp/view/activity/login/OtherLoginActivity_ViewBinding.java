/*
 * Connects OtherLoginActivity's fields to views inside source and sends clicks on btn_login, time,
 * agreement and privacy to its onClick. The constructor looks up each view by id, stores it in the
 * activity field, and keeps a private reference to every view that gets a listener. unbind
 * reverses this once, clearing the activity fields and detaching the listeners. The text argument
 * of each lookup names the field or method for the error raised when a view is missing.
 */
package com.welvenix.funopenblindbox.mvp.view.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.widget.CountDownButton;

/**
 * 其他登陆方式
 */
public class OtherLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings have been cleared.
     */
    private OtherLoginActivity target;
    /**
     * These four references let unbind detach each listener. agreement and privacy have no
     * activity field, so they are reachable only from here.
     */
    private View btnLoginView;
    private View mTimeView;
    private View agreementView;
    private View privacyView;

    @UiThread
    public OtherLoginActivity_ViewBinding(final OtherLoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // A single lookup serves both the field and the click listener. castView then checks that
        // the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginView = view;
        // Each click goes through DebouncingOnClickListener before it reaches target.onClick,
        // which also runs its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get fields only and no listener: the title text and the agreement checkbox.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onClick'");
        target.mTime = Utils.castView(view, R.id.time, "field 'mTime'", CountDownButton.class);
        mTimeView = view;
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
        OtherLoginActivity target = this.target;
        // A second call to unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity holds no views after unbind.
        target.etPhone = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.mTvTitle = null;
        target.mCheckBox = null;
        target.mTime = null;

        // Each listener is set to null because the anonymous listeners keep a reference to target.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        mTimeView.setOnClickListener(null);
        mTimeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
