/*
 * Drives the collected-goods screen and the invite pages, each opened from home against a server
 * that is reset and logged in before every test. The collection test adds a second collected item
 * through a direct API call and fires the refresh listener it reads out by reflection. It then
 * cancels rows one at a time while a MallEvents subscriber on the default EventBus counts each
 * MallRefreshEvent. The invite test checks the banner's two pages and shares each page, counting
 * calls on WeChatStandIn. It then saves the current page into the external DCIM/blindBox folder.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.*;
import static com.welvenix.funopenblindbox.CouponOrderTest.openFromHome;
import static org.junit.Assert.*;

import android.Manifest;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.XBanner;
import com.welvenix.funopenblindbox.events.MallRefreshEvent;
import com.welvenix.funopenblindbox.mvp.view.activity.MyCollectionActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyJumpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import wechat.WeChatStandIn;

/** Collected goods (refresh, cancel, empty view) and the invite-friends pages (share, save). */
@RunWith(RobolectricTestRunner.class)
public class CollectionInviteTest {

    public static class MallEvents {
        public int count;

        @Subscribe
        public void on(MallRefreshEvent e) {
            count++;
        }
    }

    @Before
    public void login() {
        freshServer();
        loginAs("13800000001");
    }

    @Test
    public void collectedGoodsRefreshAndCancelUntilEmpty() throws Exception {
        MyCollectionActivity coll = openFromHome(R.id.main_btn_collection, MyCollectionActivity.class);
        RecyclerView rv = coll.findViewById(R.id.recyclerView);
        await("collected g2", () -> screen(coll).contains("星空熊抱枕"));
        CouponOrderTest.api("getGoodsCollect", "{\"goodsId\":\"g4\",\"flag\":\"1\"}"); // collected in the mall
        SwipeRefreshLayout swipe = coll.findViewById(R.id.swipe_container);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it lets
        // the test call onRefresh directly. setRefreshing(true) runs first, so the later
        // isRefreshing() false check proves the screen itself stopped the spinner.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh(); // what a pull down ends in
        await("refreshed", () -> screen(coll).contains("蓝牙耳机") && !swipe.isRefreshing());
        // Two rows: the item seen before the refresh plus g4, which was collected through the API.
        assertEquals(2, rv.getAdapter().getItemCount());
        MallEvents events = new MallEvents();
        EventBus.getDefault().register(events);
        try {
            // Two passes. After the first cancel one row is left and the other item's name must
            // still show. After the second cancel the empty-list text must show. Row 0 is tapped
            // each time because a cancelled row leaves the list.
            for (int left = 1; left >= 0; left--) {
                click(CouponOrderTest.row(rv, 0).findViewById(R.id.rl_keep));
                // The loop variable is copied because the lambda needs an effectively final value.
                int n = left;
                await("cancelled", () -> screen(coll).contains(n == 1 ? "蓝牙耳机" : "暂无数据")
                        && !screen(coll).contains("星空熊抱枕"));
            }
            // One event for each of the two cancels.
            assertEquals(2, events.count);
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus even when
            // an assertion above fails.
            EventBus.getDefault().unregister(events);
        }
        // The server side agrees: the collection list now comes back with an empty data array.
        assertTrue(CouponOrderTest.api("getGoodsCollectList", "{}").contains("\"data\":[]"));
    }

    @Test
    public void invitePagesShareAndSave() {
        MyJumpActivity jump = openFromHome(R.id.main_btn_jump, MyJumpActivity.class);
        await("pages", () -> screen(jump).contains("邀请好友一起开盲盒，双方各得优惠券"));
        // XBanner's first child is the ViewPager that holds the invite pages.
        ViewPager pager = (ViewPager) ((XBanner) jump.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        String s = screen(jump);
        assertTrue(s, s.contains("小趣") && s.contains("邀请排名第8"));
        // The QR image of the first page is expected to be filled as soon as the pages text is on
        // screen. The background is awaited separately on the next line.
        ImageView qr = pager.getChildAt(0).findViewById(R.id.iv_qccode);
        assertNotNull(qr.getDrawable());
        await("background and avatar", () -> ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_erweima_bg)).getDrawable() != null);

        // The counter is static, so it is reset here, and the final count of 2 covers only the two
        // shares below.
        WeChatStandIn.shares = 0;
        click(jump.findViewById(R.id.tv_share_wx));
        // the page on screen is the one captured
        assertTrue(pager.getChildAt(0).findViewById(R.id.share_qr_code).isDrawingCacheEnabled());
        assertFalse(pager.getChildAt(1).findViewById(R.id.share_qr_code).isDrawingCacheEnabled());
        // Switching to page 1 without animation before the moments share, so the second capture
        // must come from the second page.
        pager.setCurrentItem(1, false);
        click(jump.findViewById(R.id.tv_share_pyq));
        assertTrue(pager.getChildAt(1).findViewById(R.id.share_qr_code).isDrawingCacheEnabled());
        assertEquals(2, WeChatStandIn.shares);

        // Storage permissions are granted first, so the save click writes the file straight away
        // with no permission request in between.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(jump.findViewById(R.id.tv_save));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/blindBox").listFiles();
        // Exactly one file is expected, because the server reset leaves the folder with no earlier
        // saves.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("BlindBoxQrCode.jpg") && saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("保存成功!"));
    }
}
