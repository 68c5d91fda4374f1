/*
 * Shows the user's profile and sends this screen's forms and actions. Feedback and real-name data
 * go to UserPresenter after a non-empty check. Logout and account cancellation go there too, and
 * on success they clear the local login and restart at login. The contact lookup goes through the
 * separate ContactPersonPresenter. The other buttons open address management or a WebViewActivity
 * page chosen by title and type.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.ContactInfoBean;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.listener.ContactPersonView;
import com.welvenix.funopenblindbox.listener.UserInfoView;
import com.welvenix.funopenblindbox.mvp.presenter.ContactPersonPresenter;
import com.welvenix.funopenblindbox.mvp.presenter.UserPresenter;
import com.welvenix.funopenblindbox.mvp.view.activity.login.WxLoginActivity;
import com.welvenix.funopenblindbox.startup.StartupHelper;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的：用户信息、意见反馈、实名认证、联系客服、退出登录、注销账号，以及地址与说明页入口。
 * The contact lookup has its own presenter; a second ContactPersonPresenter is attached to a small
 * inner ContactPersonView.
 */
public class MineActivity extends BaseHeadMvpActivity<UserPresenter> implements UserInfoView, View.OnClickListener {

    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mUserDiamond;
    private TextView mAuthState;
    private TextView mContact;
    private EditText mEtQuest;
    private EditText mEtRealName;
    private EditText mEtIdCard;
    private ContactPersonPresenter contactPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我的");
    }

    @Override
    protected void init() {
        mUserName = findViewById(R.id.mine_user_name);
        mUserPhone = findViewById(R.id.mine_user_phone);
        mUserDiamond = findViewById(R.id.mine_user_diamond);
        mAuthState = findViewById(R.id.mine_auth_state);
        mContact = findViewById(R.id.mine_contact);
        mEtQuest = findViewById(R.id.mine_et_quest);
        mEtRealName = findViewById(R.id.mine_et_real_name);
        mEtIdCard = findViewById(R.id.mine_et_id_card);
        int[] ids = {R.id.mine_btn_quest, R.id.mine_btn_auth, R.id.mine_btn_contact, R.id.mine_btn_address,
                R.id.mine_btn_agreement, R.id.mine_btn_privacy, R.id.mine_btn_rule, R.id.mine_btn_problem,
                R.id.mine_btn_logout, R.id.mine_btn_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        contactPresenter = new ContactPersonPresenter();
        contactPresenter.attachView(new ContactPersonView() {
            @Override
            public void onLookContactSuccess(ContactInfoBean data) {
                if (data == null) return;
                // Puts phone, WeChat and QQ on three lines of one text view.
                mContact.setText("电话：" + data.getPhone() + "\n微信：" + data.getWechat() + "\nQQ：" + data.getQq());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void fetchData() {
        mPresenter.ongetUserInfo(HttpUtils.buildSignedParams(new HashMap<String, String>()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One map serves every branch; contact, logout and cancel send it empty.
        Map<String, String> map = new HashMap<>();
        if (id == R.id.mine_btn_quest) {
            String content = mEtQuest.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入反馈内容");
                return;
            }
            map.put("content", content);
            mPresenter.onGetQuest(HttpUtils.buildSignedParams(map));
        } else if (id == R.id.mine_btn_auth) {
            String name = mEtRealName.getText().toString().trim();
            String idCard = mEtIdCard.getText().toString().trim();
            // Both fields must be non-empty after trimming; no other check is made here.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                ToastUtils.show("请输入姓名和身份证号");
                return;
            }
            map.put("name", name);
            map.put("idCard", idCard);
            mPresenter.onGetAuthentication(HttpUtils.buildSignedParams(map));
        } else if (id == R.id.mine_btn_contact) {
            contactPresenter.onLookContact(HttpUtils.buildSignedParams(map));
        } else if (id == R.id.mine_btn_address) {
            ActivityNavigator.startActivity(this, AddressManageActivity.class);
        } else if (id == R.id.mine_btn_logout) {
            mPresenter.onGetLogout(HttpUtils.buildSignedParams(map));
        } else if (id == R.id.mine_btn_cancel) {
            mPresenter.onGetAccountCancel(HttpUtils.buildSignedParams(map));
        } else {
            Bundle bundle = new Bundle();
            if (id == R.id.mine_btn_agreement) {
                bundle.putString("title", "用户协议");
                bundle.putString("type", "agreement");
            } else if (id == R.id.mine_btn_privacy) {
                bundle.putString("title", "隐私政策");
                bundle.putString("type", "privacy");
            } else if (id == R.id.mine_btn_rule) {
                bundle.putString("title", "规则说明");
                bundle.putString("type", "rule");
            } else {
                bundle.putString("title", "常见问题");
                bundle.putString("type", "problem");
            }
            ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
        }
    }

    /**
     * 清除本地登录并回到微信登录（清空任务栈）
     */
    private void toLogin() {
        // The local login is cleared before navigating, so the login screen starts without the old
        // session.
        StartupHelper.getInstance().logout();
        Intent intent = new Intent(this, WxLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity of the task, so back cannot
        // return to screens of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoDate data) {
        if (data == null) return;
        mUserName.setText(data.getName());
        mUserPhone.setText(data.getPhone());
        mUserDiamond.setText("钻石：" + data.getDiamond());
        mAuthState.setText(data.isRealNameAuth() ? "已实名" : "未实名");
    }

    @Override
    public void onGetLogoutSuccess(Object o) {
        toLogin();
    }

    @Override
    public void onGetQuestSuccess(Object o) {
        ToastUtils.show("提交成功");
        // The input is cleared only after the server accepts it; on failure the text stays for
        // another try.
        mEtQuest.setText("");
    }

    @Override
    public void onGetAuthenticationSuccess(Object o) {
        ToastUtils.show("认证成功");
        // Reloads user info so the auth state label shows the new status.
        fetchData();
    }

    @Override
    public void onGetAccountCancelSuccess(Object o) {
        // A successful cancellation leads to the same exit as logout.
        toLogin();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        if (contactPresenter != null) contactPresenter.detachView();
        super.onDestroy();
    }
}
