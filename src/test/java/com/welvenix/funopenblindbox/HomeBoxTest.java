/*
 * Exercises the home screen end to end, with a fresh server and the first seeded user logged in.
 * It covers selecting boxes and coupons, the buy dialog and its plan layouts, a free open with
 * recovery into diamonds, sharing the prize, and how refused or unauthorised requests show. home,
 * dialog and freeOpen wrap the steps the tests repeat and wait for the asynchronous replies before
 * returning. Dialogs are found through ShadowDialog.getLatestDialog, so several checks compare
 * against the previous dialog to be sure a new one was shown. The static WeChatStandIn.shares
 * counter and the external DCIM/blindBox folder carry state between steps.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.VideoView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.welvenix.funopenblindbox.dialog.ConfirmDialog;
import com.welvenix.funopenblindbox.dialog.HomeBuyTideBoxDialog;
import com.welvenix.funopenblindbox.dialog.OpenBoxDialog;
import com.welvenix.funopenblindbox.dialog.RecoverySuccessDialog;
import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyHomeCouponActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.WebViewActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvenix.funopenblindbox.dialog.ShareRollDialog;
import com.welvenix.funopenblindbox.listener.HomeView;
import com.welvenix.funopenblindbox.mvp.presenter.HomePresenter;
import com.welvenix.funopenblindbox.mvp.view.activity.MyShareActivity;
import com.welvenix.funopenblindbox.utils.HttpUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wechat.WeChatStandIn;

/** The home screen, buying a box, opening it, recovering and sharing the prize. */
@RunWith(RobolectricTestRunner.class)
public class HomeBoxTest {

    @Before
    public void setUp() {
        freshServer();
        loginAs("13800000001");
    }

    static MainActivity home(Intent intent) {
        MainActivity main = launch(MainActivity.class, intent);
        // Waits until all three seeded boxes are in the list and the diamonds label is drawn.
        // Callers can then click boxes and read text at once.
        await("home", () -> ((ViewGroup) main.findViewById(R.id.main_box_list)).getChildCount() == 3
                && screen(main).contains("钻石"));
        return main;
    }

    static Dialog dialog(Class<?> cls) {
        // Passes only when the latest dialog is an instance of cls and is showing. A dialog of
        // another class that is still open never satisfies the wait.
        await(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void homeShowsDataCouponUseSelectsBoxAndLoginRefreshes() throws Exception {
        MainActivity main = home(new Intent());
        await("home data", () -> {
            String s = screen(main);
            return s.contains("小趣") && s.contains("钻石：120") && s.contains("新用户可免费开盒一次")
                    && s.contains("送你一个优惠券红包") && s.contains("免费开盒") && s.contains("已选：潮玩盲盒");
        });
        // Clicking the second box by its label changes the selected-box text at once, with no
        // server round trip awaited.
        clickText(main.getWindow().getDecorView(), "数码盲盒  ¥59.00");
        assertEquals("已选：数码盲盒", text(main.findViewById(R.id.main_selected_box)));

        click(main.findViewById(R.id.main_red_packet));
        MyHomeCouponActivity coupons = follow(main, MyHomeCouponActivity.class);
        RecyclerView rv = coupons.findViewById(R.id.rv_recycler_view);
        await("coupons", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        CouponOrderTest.nextPageRefusedThenLoaded(rv);
        // measure with both specs 0, meaning unspecified, followed by a 20000-pixel-tall layout
        // binds every row at once.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000); // all rows bound: no page is asked for after the last
        await("page 2", () -> rv.getAdapter().getItemCount() == 12);
        // Laid out again after the second page arrived, so rows 10 and 11 get view holders.
        rv.layout(0, 0, 1080, 20000);
        assertEquals("数码专享券", text(rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_couponname)));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开盒立减券", text(row.findViewById(R.id.tv_couponname)));
        // the first page holds 7 box-1 and 3 box-2 coupons: "use" of a box-2 one opens home on box 2
        click(rv.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.tv_use));
        // The use intent is taken from the queue without being started. It is then delivered to
        // the open home through onNewIntent, as the system would deliver it.
        Intent use = shadowOf(coupons).getNextStartedActivity();
        // singleTask: the system hands the intent to the open home instead of opening a second one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(use.getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, use);
        assertEquals("已选：数码盲盒", text(main.findViewById(R.id.main_selected_box)));

        // another user logs in: the open home refreshes for them
        loginAs("13800000002");
        // home's requests answer in any order: wait for the last of the two checked here
        await("refresh", () -> screen(main).contains("阿盒") && main.findViewById(R.id.main_red_packet).getVisibility() == View.GONE);
        // The first user's name is gone and the red packet is hidden, so the second user's home
        // holds no coupon red packet.
        assertFalse(screen(main).contains("小趣"));
        assertEquals(View.GONE, main.findViewById(R.id.main_red_packet).getVisibility());
    }

    @Test
    public void buyBoxAsksPlanCreatesOrderAndPaymentIsRefused() {
        MainActivity main = home(new Intent());
        click(main.findViewById(R.id.main_btn_buy));
        Dialog d = dialog(HomeBuyTideBoxDialog.class);
        // The second option carries the label for three opens.
        assertEquals("开3次", text(d.findViewById(R.id.tv_btn_name2)));
        // Choosing a plan closes the dialog at once and creates the order. The payment step then
        // ends with the not-paid toast.
        click(d.findViewById(R.id.layout_option2));
        assertFalse(d.isShowing());
        await("pay", () -> "未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        click(main.findViewById(R.id.main_btn_buy));
        Dialog again = dialog(HomeBuyTideBoxDialog.class);
        // A second buy builds a new dialog instance rather than reusing the closed one.
        assertNotSame(d, again);
        click(again.findViewById(R.id.tv_agreement));
        WebViewActivity web = follow(main, WebViewActivity.class);
        WebView wv = web.findViewById(R.id.web_view_content);
        // The agreement is loaded with loadDataWithBaseURL, so the shadow's last such call holds
        // the page text.
        await("agreement", () -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("用户协议"));
    }

    @Test
    public void planCountPicksLayout() {
        MainActivity main = home(new Intent());
        ViewGroup list = main.findViewById(R.id.main_box_list);
        // seed boxes 1, 2, 3 have 3, 2, 1 plans
        for (int i = 0; i < 3; i++) {
            click(list.getChildAt(i));
            click(main.findViewById(R.id.main_btn_buy));
            // prev is the dialog from before this click. Waiting for a different
            // HomeBuyTideBoxDialog keeps the loop from reading the one dismissed in the previous
            // pass.
            final Dialog prev = ShadowDialog.getLatestDialog();
            await("plans", () -> ShadowDialog.getLatestDialog() instanceof HomeBuyTideBoxDialog
                    && ShadowDialog.getLatestDialog() != prev);
            Dialog d = ShadowDialog.getLatestDialog();
            assertNotNull(d.findViewById(R.id.layout_option1));
            // Option rows exist only up to the plan count. For i=0 all three are present, for i=1
            // options 1 and 2, and for i=2 only option 1.
            assertEquals(i < 2, d.findViewById(R.id.layout_option2) != null);
            assertEquals(i < 1, d.findViewById(R.id.layout_option3) != null);
            d.dismiss();
        }
        // an answer without plans: the first option only closes the dialog
        main.preOpenBoxInfoSuccess(new ArrayList<>());
        Dialog none = dialog(HomeBuyTideBoxDialog.class);
        click(none.findViewById(R.id.layout_option1));
        assertFalse(none.isShowing());
    }

    @Test
    public void freeOpenThenRecoverAndLook() {
        MainActivity main = home(new Intent());
        click(main.findViewById(R.id.main_btn_free_open));
        Dialog d = dialog(OpenBoxDialog.class);
        View box = d.findViewById(R.id.mLayout_TideBox);
        VideoView video = d.findViewById(R.id.mVideoView);
        // The dialog first plays the video with the box hidden. Firing the video's completion
        // listener through the shadow swaps them.
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        String prize = text(d.findViewById(R.id.mTitle));
        assertFalse(prize.isEmpty());
        // home asks for its buttons again: the used free open is gone
        await("btn", () -> main.findViewById(R.id.main_btn_free_open).getVisibility() == View.GONE);

        click(d.findViewById(R.id.mTvRecovery));
        Dialog c = dialog(ConfirmDialog.class);
        click(c.findViewById(R.id.confirm_positive));
        Dialog r = dialog(RecoverySuccessDialog.class);
        String content = text(r.findViewById(R.id.recovery_content));
        assertTrue(content, content.startsWith("+"));
        // content reads as + followed by the gained diamonds. With the seeded 120 and, say, +30,
        // the expected total is 150, and both the message and the home label must show it.
        int diamonds = 120 + Integer.parseInt(content.substring(1));
        assertTrue(text(r.findViewById(R.id.recovery_message)).contains(String.valueOf(diamonds)));
        await("diamonds", () -> screen(main).contains("钻石：" + diamonds));
        // After recovery the recover button shows the recovered label.
        assertEquals("已回收", text(d.findViewById(R.id.mTvRecovery)));
        click(r.findViewById(R.id.recovery_positive));

        click(d.findViewById(R.id.mTvLook));
        // peek leaves the intent queued so follow can still start it. index 0 is the tab the
        // warehouse opens on.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(0, next.getIntExtra("index", -1));
        MyWarehouseActivity ware = follow(main, MyWarehouseActivity.class);
        assertFalse(d.isShowing());
        ware.onBackPressed();
        assertTrue(ware.isFinishing());
        // Back from the warehouse starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(ware).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps free open, waits for OpenBoxDialog and completes its video so the prize view shows. The
     * account's free open is then used, and a later tap on the button is refused.
     */
    static OpenBoxDialog freeOpen(MainActivity main) {
        click(main.findViewById(R.id.main_btn_free_open));
        OpenBoxDialog d = (OpenBoxDialog) dialog(OpenBoxDialog.class);
        shadowOf((VideoView) d.findViewById(R.id.mVideoView)).getOnCompletionListener().onCompletion(null);
        return d;
    }

    @Test
    public void sharePrizeGivesCouponsAndSavesImage() throws Exception {
        MainActivity main = home(new Intent());
        OpenBoxDialog d = freeOpen(main);
        String prize = text(d.findViewById(R.id.mTitle));
        click(d.findViewById(R.id.btnShare));
        MyShareActivity share = follow(main, MyShareActivity.class);
        assertTrue(screen(share).contains(prize));
        // The QR bitmap is read as 480 by 480 pixels and decoded with ZXing. It must carry the
        // invite URL for the signed-in account on the local server.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qccode)).getDrawable()).getBitmap();
        int[] px = new int[480 * 480];
        qr.getPixels(px, 0, 480, 0, 0, 480, 480);
        assertEquals("http://127.0.0.1:" + server.port() + "/invite/13800000001", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(480, 480, px)))).getText());

        // Counted relative to the current value, because WeChatStandIn.shares is static and is not
        // reset in this class.
        int shares = WeChatStandIn.shares;
        for (int id : new int[]{R.id.tv_share_wx, R.id.tv_share_pyq}) {
            Dialog prev = ShadowDialog.getLatestDialog();
            click(share.findViewById(id));
            // Each share must bring up a new ShareRollDialog. prev makes the second pass wait for
            // a fresh roll dialog rather than the one just closed.
            await("gift", () -> ShadowDialog.getLatestDialog() instanceof ShareRollDialog && ShadowDialog.getLatestDialog() != prev);
            Dialog roll = ShadowDialog.getLatestDialog();
            assertEquals("恭喜获得2张优惠券", text(roll.findViewById(R.id.share_roll_title)));
            assertEquals(2, ((ViewGroup) roll.findViewById(R.id.share_roll_list)).getChildCount());
            click(roll.findViewById(R.id.share_roll_ok));
        }
        assertEquals(shares + 2, WeChatStandIn.shares);

        click(share.findViewById(R.id.tv_save));
        // The first save only requests storage permission, so nothing is written yet and the
        // folder does not exist.
        String[] perms = shadowOf(share).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(perms).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/blindBox");
        assertFalse(dir.exists());
        shadowOf(share.getApplication()).grantPermissions(perms);
        // The grant is reported through onRequestPermissionsResult with request code 10001. The
        // results array is all zeros, and zero is PERMISSION_GRANTED.
        share.onRequestPermissionsResult(10001, perms, new int[perms.length]);
        assertEquals(1, dir.listFiles().length);
        assertTrue(dir.listFiles()[0].length() > 0);
        // a picture that can't be written (a file where the folder goes) is not reported as saved
        dir.listFiles()[0].delete();
        // Replacing the folder with a plain file of the same name makes the write fail.
        assertTrue(dir.delete() && dir.createNewFile());
        click(share.findViewById(R.id.tv_save));
        assertEquals("保存失败", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedAndFailedRequestsShowTheServersMessage() {
        MainActivity main = home(new Intent());
        // The first free open uses up the free opening, so the second tap is refused by the
        // server.
        freeOpen(main).dismiss();
        click(main.findViewById(R.id.main_btn_free_open));
        await("refused", () -> "免费开盒次数已用完".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // HomePresenter hands a refused free open on with code 886 and the server's message
        List<Object> failure = new ArrayList<>();
        HomePresenter p = new HomePresenter();
        // A dynamic proxy implements HomeView, collects the arguments of onFailure and returns
        // null from every method.
        p.attachView((HomeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HomeView.class},
                (o, m, a) -> {
                    if (m.getName().equals("onFailure")) failure.addAll(Arrays.asList(a));
                    return null;
                }));
        // Builds the parameters with HttpUtils.buildSignedParams for box 1, as the app sends them.
        p.onFreeOpenBox(HttpUtils.buildSignedParams(Collections.singletonMap("boxId", "1")));
        await("886", () -> !failure.isEmpty());
        assertEquals(Arrays.asList(886, "免费开盒次数已用完"), failure);

        // the restarted server no longer knows the session: home shows its message
        freshServer();
        // The stored token is now unknown to the server, so home's first request is answered with
        // the login message.
        launch(MainActivity.class, new Intent());
        await("401", () -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
