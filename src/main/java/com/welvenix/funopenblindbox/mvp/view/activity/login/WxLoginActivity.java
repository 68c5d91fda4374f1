/*
 * Drives WeChat login. init fetches the device OAID and stores it under "oaid", where later
 * requests here and in OtherLoginActivity read it. A WxLoginEvent arriving over EventBus,
 * registered in initBundleData and unregistered in onDestroy, passes its code to onGetWxInfo. A
 * reply with a token is then sent as a signed map through onGetMyCallBackInfo. The final reply
 * either completes the login or opens OtherLoginActivity in bind mode with the returned bindCode.
 */
package com.welvenix.funopenblindbox.mvp.view.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flayone.oaid.MyOAID;
import com.flayone.oaid.ResultCallBack;
import com.welvenix.funopenblindbox.MyApplication;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseMvpActivity;
import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.entity.WxInfoBean;
import com.welvenix.funopenblindbox.events.LoginSuccessEvent;
import com.welvenix.funopenblindbox.events.WxLoginEvent;
import com.welvenix.funopenblindbox.listener.WxLoginListener;
import com.welvenix.funopenblindbox.mvp.presenter.WxLoginPresenter;
import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.WebViewActivity;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.DeviceInfo;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.LogUtils;
import com.welvenix.funopenblindbox.utils.ShareImageUtils;
import com.welvenix.funopenblindbox.utils.SpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 微信登陆
 */
public class WxLoginActivity extends BaseMvpActivity<WxLoginPresenter> implements WxLoginListener {

    @BindView(R.id.btn_login)
    LinearLayout btnLogin;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    private String TAG = "OAID_TOOL";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wx_login;
    }


    @Override
    protected void init() {
        // The OAID is fetched asynchronously. A request sent before onResult runs sends an empty
        // factoryId.
        goOAID();
    }

    /**
     * 获取厂商OAID
     */
    private void goOAID() {
        MyOAID.getOAID(this, new ResultCallBack() {
            @Override
            public void onResult(String oaid) {
                // Overwrites any earlier stored value each time init runs.
                SpUtils.putString("oaid", oaid);
            }
        });
    }


    /**
     * Has no threadMode, so with EventBus defaults it runs on the thread that posts the event. It
     * is called only while this activity is registered.
     */
    @Subscribe
    public void getWxLoginResult(WxLoginEvent wxLoginEvent) {
        LogUtils.d("getWxLoginResult--------" + wxLoginEvent.getCode());
        // TextUtils.isEmpty also covers a null code, so both null and empty events are ignored
        // with no message.
        if (TextUtils.isEmpty(wxLoginEvent.getCode()))
            return;
        // Unlike the other requests, this map holds Object values and is passed to the presenter
        // without buildSignedParams.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", "YOUR_WX_APP_ID");
        map.put("secret", "YOUR_WX_APP_SECRET");
        map.put("code", wxLoginEvent.getCode());
        map.put("grant_type", "authorization_code");
        mPresenter.onGetWxInfo(map);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initBundleData() {
        // Paired with the unregister in onDestroy. Registering twice without unregistering makes
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_login, R.id.other_login, R.id.agreement, R.id.privacy})
    public void onClick(View view) {
        if (ActivityNavigator.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_login:
                // WeChat login starts only after the agreement box is ticked.
                if (!mCheckBox.isChecked()) {
                    ToastUtils.show("请勾选同意《趣开盲盒用户协议》和《隐私政策》");
                    return;
                }
                ShareImageUtils.wxLogin(this);
                break;
            case R.id.other_login:
                Bundle bundle = new Bundle();
                // Opens OtherLoginActivity in plain phone-login mode.
                bundle.putInt("from", 0);
                ActivityNavigator.startActivity(this, OtherLoginActivity.class, bundle);
                break;
            case R.id.agreement:
                Bundle agreementBundle = new Bundle();
                agreementBundle.putString("title", "用户协议");
                agreementBundle.putString("type", "agreement");
                ActivityNavigator.startActivity(this, WebViewActivity.class, agreementBundle);
                break;
            case R.id.privacy:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("title", "隐私政策");
                privacyBundle.putString("type", "privacy");
                ActivityNavigator.startActivity(this, WebViewActivity.class, privacyBundle);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event is delivered during or after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg, 1000);
    }

    @Override
    public void onGetWxInfoSuccess(WxInfoBean wxInfoBean) {
        // A null reply or an empty access token ends the flow with a toast and no retry.
        if (wxInfoBean == null || TextUtils.isEmpty(wxInfoBean.getAccess_token())) {
            ToastUtils.show("微信登录失败");
            return;
        }
        String androidId = android.provider.Settings.Secure.getString(MyApplication.context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("appId", "YOUR_WX_APP_ID");
        map.put("openId", wxInfoBean.getOpenid());
        map.put("unionId", wxInfoBean.getUnionid());
        map.put("accessToken", wxInfoBean.getAccess_token());
        map.put("deviceId", androidId);//手机id
        map.put("factoryId", SpUtils.getString("oaid", ""));
        map.put("imei", DeviceInfo.getImei(MyApplication.context));
        // The signed map carries WeChat ids and device ids, with type "1", whereas
        // OtherLoginActivity sends type "0" for phone login.
        mPresenter.onGetMyCallBackInfo(HttpUtils.buildSignedParams(map));
    }

    @Override
    public void onGetMyCallBackSuccess(LoginData data) {
        // A null reply is ignored without any message.
        if (data == null) {
            return;
        }
        if (data.isBindPhone()) {
            DeviceInfo.saveLoginData(data);
            // Only this path posts LoginSuccessEvent. The phone path in
            // OtherLoginActivity.onIndexSuccess saves the data and opens MainActivity without
            // posting it.
            EventBus.getDefault().post(new LoginSuccessEvent());
            ToastUtils.show("登录成功");
            ActivityNavigator.startActivity(this, MainActivity.class);
            this.finish();
            return;
        }
        // This activity is not finished here, so it stays registered and remains in place under
        // the bind screen.
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        bundle.putString("bindCode", data.getBindCode());
        ActivityNavigator.startActivity(this, OtherLoginActivity.class, bundle);
    }

}
