/*
 * Drives the personal screen from the app's start: mine optionally resets the server, logs in,
 * launches home, taps its personal entry and waits until the phone number appears. Tests then
 * check screen text, toasts, the token kept through SpUtils and what the server recorded. The
 * fresh flag lets the account-cancel test log in again against the same server state, so it can
 * see that the cancelled user is gone.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MineActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.login.WxLoginActivity;
import com.welvenix.funopenblindbox.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Mine: user info, contact, feedback, real-name authentication, logout and account cancel, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * With fresh set to false, the server keeps what earlier steps of the same test did to it.
     */
    private MineActivity mine(String phone, boolean fresh) {
        if (fresh) freshServer();
        loginAs(phone);
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(main.findViewById(R.id.main_btn_mine));
        MineActivity mine = follow(main, MineActivity.class);
        // The screen counts as loaded once the user's phone number is shown.
        await("user info", () -> screen(mine).contains(phone));
        return mine;
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userInfoAndContact() {
        MineActivity mine = mine("13800000001", true);
        // The first user's profile shows a nickname, the phone, 120 diamonds and no real-name
        // check yet.
        assertTrue(screen(mine), screen(mine).contains("小趣 | 13800000001 | 钻石：120 | 未实名"));
        click(mine.findViewById(R.id.mine_btn_contact));
        await("contact", () -> screen(mine).contains("电话：400-000-0000\n微信：qukai_kefu\nQQ：10000"));
    }

    @Test
    public void feedbackReachesServer() {
        MineActivity mine = mine("13800000002", true);
        click(mine.findViewById(R.id.mine_btn_quest));
        // Checked without waiting: empty feedback is refused before any request is made.
        assertEquals("请输入反馈内容", toast());
        type(mine, R.id.mine_et_quest, "物流太慢了");
        click(mine.findViewById(R.id.mine_btn_quest));
        await("feedback", () -> "提交成功".equals(toast()));
        // The first recorded feedback carries both the typed text and the sender's phone.
        Map<String, String> f = server.feedbacks().get(0);
        assertEquals("物流太慢了", f.get("content"));
        assertEquals("13800000002", f.get("phone"));
    }

    @Test
    public void realNameAuthenticationRefusesBadIdThenPasses() {
        MineActivity mine = mine("13800000002", true);
        type(mine, R.id.mine_et_real_name, "李四");
        // A 10-digit ID number is refused, and the status stays unverified.
        type(mine, R.id.mine_et_id_card, "4403051990");
        click(mine.findViewById(R.id.mine_btn_auth));
        await("refused", () -> "身份证号码格式错误".equals(toast()));
        assertTrue(screen(mine).contains("未实名"));
        // An 18-character number ending in X passes, and the status changes to verified.
        type(mine, R.id.mine_et_id_card, "44030519900101123X");
        click(mine.findViewById(R.id.mine_btn_auth));
        await("authenticated", () -> screen(mine).contains("已实名"));
    }

    @Test
    public void logoutClearsTokenOnBothSides() {
        MineActivity mine = mine("13800000001", true);
        // The token is saved before logout so it can be replayed afterwards.
        String token = SpUtils.getString("token", "");
        click(mine.findViewById(R.id.mine_btn_logout));
        await("logged out", mine::isFinishing);
        follow(mine, WxLoginActivity.class);
        assertEquals("", SpUtils.getString("token", ""));
        // the old token no longer works on the server
        SpUtils.putString("token", token);
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        await("refused token", () -> "请先登录".equals(toast()));
        // The profile nickname must not appear when the token is refused.
        assertFalse(screen(main).contains("小趣"));
    }

    @Test
    public void accountCancelRemovesUser() {
        MineActivity mine = mine("13800000001", true);
        click(mine.findViewById(R.id.mine_btn_cancel));
        await("cancelled", mine::isFinishing);
        // Checked once the screen is finishing, so the toast is already shown.
        assertEquals("账号已注销", toast());
        follow(mine, WxLoginActivity.class);
        assertEquals("", SpUtils.getString("token", ""));
        // the same phone now signs up as a new user
        MineActivity again = mine("13800000001", false);
        assertTrue(screen(again), screen(again).contains("用户0001 | 13800000001 | 钻石：0"));
    }
}
