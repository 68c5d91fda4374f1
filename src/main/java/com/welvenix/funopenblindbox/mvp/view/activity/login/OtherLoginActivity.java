/*
 * Lets the user log in with a phone number and an SMS code, or, when opened with from set to 1,
 * bind that phone to a WeChat login and sign in. initBundleData reads the from and bindCode
 * extras, and init relies on from to pick the title and button texts. Clicks are checked in
 * onClick and sent as signed maps to LoginPresenter, through onGetcode for the code and onIndex
 * for the login. onIndexSuccess stores the LoginData, opens MainActivity and finishes this screen.
 * onFailure only shows the server message.
 */
package com.welvenix.funopenblindbox.mvp.view.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.funopenblindbox.MyApplication;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.listener.LoginListener;
import com.welvenix.funopenblindbox.mvp.presenter.LoginPresenter;
import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.WebViewActivity;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.DeviceInfo;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.SpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;
import com.welvenix.funopenblindbox.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他方式登录
 */
public class OtherLoginActivity extends BaseHeadMvpActivity<LoginPresenter> implements LoginListener {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.time)
    CountDownButton mTime;
    /**
     * Holds 0 when the extra is absent. init and onClick test only for 1, so any other value
     * behaves as plain phone login.
     */
    private int from;//0:手机登陆  1:微信绑定手机登陆
    /**
     * Null when the extra is absent. It is used only in bind mode, where null is sent as an empty
     * string.
     */
    private String bindCode;//绑定时候微信返回的

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_login;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void init() {
        // Only from == 1 shows the bind texts. For example, from = 0 or from = 5 both take the
        // phone-login branch.
        if (from == 1) {
            mTvTitle.setText("绑定手机号码");
            btnLogin.setText("绑定并登录");
        } else {
            mTvTitle.setText("其他方式登陆");
            btnLogin.setText("登录");
        }
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("");
        // The same keys are written by WxLoginActivity: 0 from its other-login button, and 1 plus
        // bindCode after a WeChat reply with no bound phone.
        from = getIntent().getIntExtra("from", 0);
        bindCode = getIntent().getStringExtra("bindCode");
    }

    @OnClick({R.id.btn_login, R.id.time, R.id.agreement, R.id.privacy})
    public void onClick(View view) {
        // When ActivityNavigator.isFastClick reports true, the click is dropped before any branch
        // runs. This check is on top of the debouncing done by the binding class.
        if (ActivityNavigator.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.time:
                // Only the character count is checked. For example, "13800000000" has 11
                // characters and passes, while a 10-character entry shows the error and neither
                // sends a code nor starts the countdown.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtils.show("手机号码格式错误");
                    return;
                }
                sendCode();
                // The countdown starts right after the request is handed to the presenter,
                // whatever the request's outcome.
                mTime.start();
                break;
            case R.id.btn_login:
                // The checks run in order: empty phone, phone length, empty code, agreement box.
                // The first one that fails shows its toast and returns, so the user sees one
                // message at a time.
                if (ActivityNavigator.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(R.string.tips_phone);
                    return;
                }
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtils.show("手机号码格式错误");
                    return;
                }
                if (ActivityNavigator.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.show(R.string.tips_code);
                    return;
                }
                if (!mCheckBox.isChecked()) {
                    ToastUtils.show("请勾选同意《趣开盲盒用户协议》和隐私政策");
                    return;
                }
                String androidId = android.provider.Settings.Secure.getString(MyApplication.context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                Map<String, String> map = new HashMap<>();
                map.put("phone", etPhone.getText().toString());
                // This is the login request kind. sendCode sends type "1" for the code request.
                map.put("type", "0");
                map.put("code", etPassword.getText().toString());
                map.put("deviceId", androidId);//手机id
                // Reads the OAID that WxLoginActivity.goOAID stores under "oaid". If none is
                // stored yet, an empty string is sent.
                map.put("factoryId", SpUtils.getString("oaid", ""));
                map.put("imei", DeviceInfo.getImei(MyApplication.context));
                // bindCode is added only in bind mode, so a plain phone login never sends this
                // key.
                if (from == 1) {
                    map.put("bindCode", bindCode != null ? bindCode : "");
                }
                // The whole map is signed at once, so every key must be put before this call.
                mPresenter.onIndex(HttpUtils.buildSignedParams(map));
                break;
            case R.id.agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("type", "agreement");
                ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.privacy:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("title", "隐私政策");
                privacyBundle.putString("type", "privacy");
                ActivityNavigator.startActivity(this, WebViewActivity.class, privacyBundle);
                break;

        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Sends only the phone and type "1". onGetcodeSuccess is empty, so the running countdown
        // is the only visible sign of success.
        Map<String, String> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("type", "1");
        mPresenter.onGetcode(HttpUtils.buildSignedParams(map));
    }

    @Override
    public void onFailure(int code, String msg) {
        // The error code is ignored and only the message is shown, for 1000.
        ToastUtils.show(msg, 1000);

    }

    @Override
    public void onIndexSuccess(LoginData data) {
        // The login data is saved before MainActivity opens.
        DeviceInfo.saveLoginData(data);
        ToastUtils.show("登录成功");
        ActivityNavigator.startActivity(this, MainActivity.class);
        this.finish();
    }

    @Override
    public void onGetcodeSuccess(Object o) {

    }

    @Override
    public void onSetPwdSuccess(Object o) {

    }

    @Override
    public void onResetPwdSuccess(Object o) {

    }
}
