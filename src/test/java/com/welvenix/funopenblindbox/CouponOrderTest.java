/*
 * Covers the coupon and order screens and also holds the helpers the other test classes reuse:
 * openFromHome, list, row, nextPageRefusedThenLoaded and api. Each test starts from a fresh
 * server, logs in as a seeded user and opens its screen through a home button. It then waits on
 * the asynchronous replies with await. The paging helper clears the stored token so the next-page
 * request is refused, then restores it and drags the list so the same page is asked for again. api
 * posts straight to the server with the stored token, to set up or check state that the screens
 * read.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyCouponActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyOrderActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.ViewLogisticsActivity;
import com.welvenix.funopenblindbox.mvp.view.fragment.MyCouponFragment;
import com.welvenix.funopenblindbox.mvp.view.fragment.MyCouponNoFragment;
import com.welvenix.funopenblindbox.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Coupons (usable paged, used/expired with stamps, use, back home) and orders with logistics. */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderTest {

    @Before
    public void server() {
        freshServer();
    }

    /**
     * Launches home and waits until its box list has at least one child, so the buttons act on
     * loaded data. It then clicks the given button and returns the activity that was started, as
     * cls.
     */
    static <T extends Activity> T openFromHome(int button, Class<T> cls) {
        MainActivity main = launch(MainActivity.class, new Intent());
        await("home boxes", () -> ((ViewGroup) main.findViewById(R.id.main_box_list)).getChildCount() > 0);
        click(main.findViewById(button));
        return follow(main, cls);
    }

    /** The list of the fragment of this class on the screen. */
    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> cls) {
        // Returns the recycler view of the first attached fragment that is an instance of cls.
        // Throws AssertionError when none is attached, and requireView throws if that fragment has
        // no view yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.requireView().findViewById(R.id.rv_recycler_view);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static View row(RecyclerView rv, int pos) {
        // A RecyclerView only holds view holders for rows it has bound. Scrolling first, and then
        // waiting for layout, makes the holder at pos exist before its itemView is read.
        rv.scrollToPosition(pos);
        await("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The next page is refused without a session and, with the session back, asked for again at the end. */
    static void nextPageRefusedThenLoaded(RecyclerView rv) {
        // Keeps the current token so it can be put back after the refused request.
        String token = SpUtils.getString("token", "");
        SpUtils.putString("token", "");
        // Reaching row 9, the last of the first page of 10, makes the list ask for the next page.
        // The server refuses that request while the token is empty.
        row(rv, 9);
        await("refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        SpUtils.putString("token", token);
        // the user drags the list at its end again, slowly: it comes to rest there
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t. The move and the up come 1000 and 2000 ms later,
        // 100 pixels above the middle, which is an upward drag toward the end of the list.
        float x = rv.getWidth() / 2f, y = rv.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 100, 0));
        // 12 is the first page of 10 plus the 2 coupons of the second page.
        await("second page", () -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void usableCouponsPageToTheEndOnceAndUseOpensHomeOnTheBox() {
        loginAs("13800000001");
        MyCouponActivity coupons = openFromHome(R.id.main_btn_coupon, MyCouponActivity.class);
        RecyclerView rv = list(coupons, MyCouponFragment.class);
        await("first page", () -> rv.getAdapter().getItemCount() == 10);
        nextPageRefusedThenLoaded(rv);
        View last = row(rv, 11); // the last page: no more is asked for
        await("settled", () -> true);
        // Still 12 after reaching the last row: no third page was added.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("数码专享券", ((TextView) last.findViewById(R.id.tv_couponname)).getText().toString());
        click(last.findViewById(R.id.tv_use));
        // Use on the coupon starts home, which shows the coupon's box as the selected one.
        MainActivity home = follow(coupons, MainActivity.class);
        await("box of the coupon", () -> "已选：数码盲盒".contentEquals(((TextView) home.findViewById(R.id.main_selected_box)).getText()));
    }

    @Test
    public void usedAndExpiredCouponsShowTheirStampsAndBackGoesHomeOnlyWhenAsked() {
        loginAs("13800000001");
        MyCouponActivity coupons = openFromHome(R.id.main_btn_coupon, MyCouponActivity.class);
        // Switches to the used/expired tab, whose list belongs to MyCouponNoFragment.
        click(coupons.findViewById(R.id.layout_choose_tide_box));
        RecyclerView rv = list(coupons, MyCouponNoFragment.class);
        await("used coupons", () -> rv.getAdapter().getItemCount() == 3);
        // Records the mipmap resource each row's state image was created from. The first two rows
        // share one stamp and the third has another.
        int[] stamps = new int[3];
        for (int p = 0; p < 3; p++) {
            ImageView iv = row(rv, p).findViewById(R.id.iv_state);
            stamps[p] = Shadows.shadowOf(iv.getDrawable()).getCreatedFromResId();
        }
        assertArrayEquals(new int[]{R.mipmap.iv_tuikuanzhong, R.mipmap.iv_tuikuanzhong, R.mipmap.iv_guoqi}, stamps);
        while (Shadows.shadowOf(coupons).getNextStartedActivity() != null) ; // the screens started so far
        // This screen was opened without isBackHome, so back only finishes it. Because the queue
        // was drained just above, the null check sees only what back itself started.
        coupons.onBackPressed();
        assertTrue(coupons.isFinishing());
        assertNull(Shadows.shadowOf(coupons).getNextStartedActivity());
        // index 1 opens the screen on the used tab. isBackHome true makes back start MainActivity,
        // which follow then picks up.
        MyCouponActivity backHome = launch(MyCouponActivity.class,
                new Intent(coupons, MyCouponActivity.class).putExtra("index", 1).putExtra("isBackHome", true));
        await("used list", () -> list(backHome, MyCouponNoFragment.class).getAdapter().getItemCount() == 3);
        backHome.onBackPressed();
        assertTrue(backHome.isFinishing());
        follow(backHome, MainActivity.class);
    }

    @Test
    public void ordersListWithStatusLabelsAndLogisticsTraces() throws Exception {
        loginAs("13800000001");
        // The extract call creates a new order first, so the list holds it plus one seeded order.
        assertTrue(api("extract", "{\"goodsId\":\"g1\",\"addressId\":\"a1\",\"num\":\"1\"}").contains("提取成功"));
        MyOrderActivity orders = openFromHome(R.id.main_btn_order, MyOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.order_recycler);
        await("orders", () -> rv.getAdapter().getItemCount() == 2);
        // Row 0 is the new order awaiting shipment, with its button hidden. Row 1 is the seeded
        // shipped order, which carries the logistics button.
        View fresh = row(rv, 0), o1 = row(rv, 1);
        assertEquals("待发货", ((TextView) fresh.findViewById(R.id.tv_main_title)).getText().toString());
        assertFalse(fresh.findViewById(R.id.tv_btn).isShown());
        assertEquals("已发货", ((TextView) o1.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals("订单编号：BX20250101000001", ((TextView) o1.findViewById(R.id.tv_code)).getText().toString());
        // The load-more button is GONE with only these two orders, as it is on the empty list
        // below.
        assertEquals(View.GONE, orders.findViewById(R.id.order_btn_more).getVisibility());
        click(o1.findViewById(R.id.tv_btn));
        ViewLogisticsActivity logistics = follow(orders, ViewLogisticsActivity.class);
        await("traces", () -> screen(logistics).contains("【深圳市】已签收，感谢使用"));
        String s = screen(logistics);
        assertTrue(s, s.contains("运输中") && s.contains("【广州市】商家已发货") && s.contains("09:12:00"));
    }

    @Test
    public void emptyCouponAndOrderListsShowTheirEmptyViews() {
        // The second seeded user has no coupons and no orders.
        loginAs("13800000002");
        MyCouponActivity coupons = openFromHome(R.id.main_btn_coupon, MyCouponActivity.class);
        await("empty coupons", () -> screen(coupons).contains("暂无数据"));
        // A second home is launched to reach the orders screen, rather than going back from the
        // coupons screen.
        MyOrderActivity orders = openFromHome(R.id.main_btn_order, MyOrderActivity.class);
        await("empty orders", () -> orders.findViewById(R.id.order_empty).isShown());
        assertEquals(View.GONE, orders.findViewById(R.id.order_btn_more).getVisibility());
    }

    /** A call to the server as the signed-in user, as another screen of the app would make it; the reply. */
    static String api(String method, String paramJson) throws Exception {
        // Targets the local server on its current port under /api/ plus the method name. The token
        // header is what identifies the signed-in user.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", SpUtils.getString("token", ""));
        try (OutputStream o = c.getOutputStream()) {
            // The parameters are wrapped in a param object. For example,
            // api("getGoodsCollectList", "{}") sends {"param":{}}.
            o.write(("{\"param\":" + paramJson + "}").getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an HTTP error status, so a rejected call
        // fails the test with an IOException.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
