/*
 * Covers start-up and login against a server reset before each test, with WeChatStandIn.account
 * set to a bound account unless a test changes it. Tests begin at the launcher through start,
 * which follows the redirect to the WeChat login screen, or launch OtherLoginActivity directly. A
 * login counts as done once the token saved through SpUtils is non-empty. SMS codes are read from
 * the server's record for the phone, so no code is guessed. Other tests cover the device report
 * service, the screens' own input checks, leaving a screen mid-request and the agreement pages
 * loaded from the server.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.await;
import static com.welvenix.funopenblindbox.AppTestSupport.click;
import static com.welvenix.funopenblindbox.AppTestSupport.follow;
import static com.welvenix.funopenblindbox.AppTestSupport.server;
import static com.welvenix.funopenblindbox.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MineActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.WebViewActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.login.OtherLoginActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.login.WxLoginActivity;
import com.welvenix.funopenblindbox.service.DataDictIntentService;
import com.welvenix.funopenblindbox.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wechat.WeChatStandIn;

/** Start, WeChat login, phone login and the agreement pages, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTestSupport.freshServer();
        WeChatStandIn.account = "wx_user";
    }

    /** The app's start: the launcher sends a user without a token to the WeChat login screen. */
    private static WxLoginActivity start() {
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        return follow(main, WxLoginActivity.class);
    }

    private static String token() {
        // The empty string stands for no session, and the tests wait for it to become non-empty.
        return SpUtils.getString("token", "");
    }

    private static void tick(Activity a) {
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for an SMS code for phone on the phone login screen; the server's code. */
    private static String getCode(OtherLoginActivity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.time));
        // The server keeps the code it issued for each phone. A non-null value confirms the
        // request reached it.
        await("sms code", () -> server.smsCodeFor(phone) != null);
        return server.smsCodeFor(phone);
    }

    @Test
    public void startReportsDeviceWithOaid() {
        start();
        String oaid = SpUtils.getString("oaid", "");
        assertFalse(oaid.isEmpty());
        // the report service MyApplication started, run as the system would run it
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DataDictIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the service is built from the captured
        // intent and run with startId 1.
        Robolectric.buildService(DataDictIntentService.class, started).create().startCommand(0, 1);
        await("device report", () -> server.deviceReportCount() == 1);
        Map<String, String> report = server.deviceReports().get(0);
        assertEquals(oaid, report.get("factoryId"));
        assertFalse(report.get("deviceType").isEmpty());
        // For example, 1080x1920.
        assertTrue(report.get("resolution").matches("\\d+x\\d+"));
    }

    @Test
    public void wechatLoginOfBoundUserOpensHome() {
        WxLoginActivity login = start();
        tick(login);
        click(login.findViewById(R.id.btn_login));
        await("wechat login", () -> !token().isEmpty());
        assertEquals("小趣", SpUtils.getString("name", ""));
        assertEquals("登录成功", toast());
        follow(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatLoginOfUnboundUserBindsPhone() {
        WeChatStandIn.account = "wx_new";
        WxLoginActivity login = start();
        tick(login);
        click(login.findViewById(R.id.btn_login));
        // An unbound account gets no token; the screen starts the bind screen instead.
        await("bind screen", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(token().isEmpty());
        Intent next = Shadows.shadowOf(login).peekNextStartedActivity();
        // from 1 and a bindCode starting with bind_ tell the phone screen to bind the WeChat
        // account rather than log in on its own.
        assertEquals(1, next.getIntExtra("from", 0));
        assertTrue(next.getStringExtra("bindCode").startsWith("bind_"));
        OtherLoginActivity bind = follow(login, OtherLoginActivity.class);
        assertEquals("绑定手机号码", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        type(bind, R.id.et_password, getCode(bind, "13800000002"));
        tick(bind);
        click(bind.findViewById(R.id.btn_login));
        await("bound login", () -> !token().isEmpty());
        assertEquals("阿盒", SpUtils.getString("name", ""));
        follow(bind, MainActivity.class);

        // back on the WeChat login screen without a login: the account is now bound and logs straight in
        SpUtils.putString("token", "");
        // The first login screen is still alive, and its button is clicked again.
        click(login.findViewById(R.id.btn_login));
        await("second wechat login", () -> !token().isEmpty());
        follow(login, MainActivity.class);
    }

    @Test
    public void phoneLoginWithSmsCode() {
        WxLoginActivity wx = start();
        click(wx.findViewById(R.id.other_login));
        OtherLoginActivity login = follow(wx, OtherLoginActivity.class);
        TextView time = login.findViewById(R.id.time);
        String code = getCode(login, "13800000001");
        assertTrue(code.matches("\\d{6}"));
        // After a code is sent, the countdown shows 60s and the code button is disabled.
        assertEquals("60s", time.getText().toString());
        assertFalse(time.isEnabled());
        type(login, R.id.et_password, code);
        tick(login);
        click(login.findViewById(R.id.btn_login));
        await("login", () -> !token().isEmpty());
        assertEquals("小趣", SpUtils.getString("name", ""));
        follow(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginWithWrongCodeShowsServerMessage() {
        OtherLoginActivity login = AppTestSupport.launch(OtherLoginActivity.class, new Intent());
        String code = getCode(login, "13800000001");
        // Picks a code that cannot match: 111111 when the real code is 000000, otherwise 000000.
        type(login, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        tick(login);
        click(login.findViewById(R.id.btn_login));
        await("server message", () -> "验证码错误".equals(toast()));
        assertTrue(token().isEmpty());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginScreensOwnChecks() {
        WxLoginActivity wx = start();
        click(wx.findViewById(R.id.btn_login));
        // The WeChat screen checks the agreement before anything else and starts no screen.
        assertEquals("请勾选同意《趣开盲盒用户协议》和《隐私政策》", toast());
        assertNull(Shadows.shadowOf(wx).getNextStartedActivity());

        OtherLoginActivity login = AppTestSupport.launch(OtherLoginActivity.class, new Intent());
        // The phone screen checks in order: phone number, then code, then the agreement, and each
        // check is hit in turn below.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "13800000001");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请勾选同意《趣开盲盒用户协议》和隐私政策", toast());
        await("no request", () -> true);
        assertTrue(token().isEmpty());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheCodeArrives() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Collects any exception left uncaught on the test thread; after the screen is gone the
        // list must still be empty.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            ActivityController<OtherLoginActivity> c = Robolectric.buildActivity(OtherLoginActivity.class, new Intent()).setup();
            type(c.get(), R.id.et_phone, "13800000001");
            Thread.sleep(510);
            c.get().findViewById(R.id.time).performClick();
            // The screen is paused, stopped and destroyed while the code request is still in
            // flight.
            c.pause().stop().destroy();
            await("sms code", () -> server.smsCodeFor("13800000001") != null);
            // Gives the reply time to come back to the destroyed screen before the final wait and
            // the check.
            Thread.sleep(500);
            await("answer to the closed screen", () -> true);
        } finally {
            // Clearing the handler in finally returns the thread to default handling even when the
            // test fails.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(List.of(), crashes);
    }

    /** The page text WebViewActivity got from the server. */
    private static String page(Activity from, String title) {
        WebViewActivity web = follow(from, WebViewActivity.class);
        // The title extra passed to WebViewActivity must match the link that was clicked.
        assertEquals(title, web.getIntent().getStringExtra("title"));
        WebView view = web.findViewById(R.id.web_view_content);
        await(title, () -> Shadows.shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreementPagesShowServerText() {
        WxLoginActivity wx = start();
        click(wx.findViewById(R.id.agreement));
        assertTrue(page(wx, "用户协议").contains("趣开盲盒用户协议"));
        click(wx.findViewById(R.id.other_login));
        OtherLoginActivity login = follow(wx, OtherLoginActivity.class);
        click(login.findViewById(R.id.privacy));
        assertTrue(page(login, "隐私政策").contains("不会向第三方出售"));

        // Once logged in, the rules page is reached from home through the mine screen.
        AppTestSupport.loginAs("13800000001");
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main.findViewById(R.id.main_btn_mine));
        MineActivity mine = follow(main, MineActivity.class);
        click(mine.findViewById(R.id.mine_btn_rule));
        assertTrue(page(mine, "规则说明").contains("开盒规则"));
    }
}
