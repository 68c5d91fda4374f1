/*
 * Covers the warehouse: its item tabs, opening a box, recovery and sale, extracting items into
 * orders, and the address manager with its region picker. Each test starts from warehouse, which
 * resets the server, logs in, drains the activity starts left by home and opens the warehouse from
 * home. The row, next, dialog and pick helpers wait until their view, screen or dialog exists
 * before returning, so steps that follow a server reply do not run early. Robolectric only records
 * started activities, so tests step between screens with follow and hand results back with
 * receiveResult. Results are checked against server.held (how many of an item a user holds),
 * server.orders, row texts and toasts.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.funopenblindbox.address.JDCityPicker;
import com.welvenix.funopenblindbox.dialog.ConfirmDialog;
import com.welvenix.funopenblindbox.dialog.OpenBoxDialog;
import com.welvenix.funopenblindbox.dialog.RecoverySuccessDialog;
import com.welvenix.funopenblindbox.mvp.view.activity.AddressManageActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.ExtractSuccessActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.SubmitProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** On a phone-sized screen, so the lists have room for their rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WarehouseTest {

    /**
     * The second user holds only one "星空熊抱枕" and has no saved address, as the last test relies on.
     */
    static final String U1 = "13800000001", U2 = "13800000002";

    /** Logs in, opens home and taps its warehouse entry. */
    static MyWarehouseActivity warehouse(String phone) {
        freshServer();
        loginAs(phone);
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ; // the login screen's start of home
        click(main.findViewById(R.id.main_btn_warehouse));
        return follow(main, MyWarehouseActivity.class);
    }

    /** The list row that shows the given text, once it shows. */
    static View row(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        await(text, () -> findText(root, text) != null);
        // After finding the text, the loop below climbs to the direct child of a RecyclerView,
        // which is the row view.
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The screen a started once the server answered. */
    static <T extends Activity> T next(Activity a, Class<T> cls) {
        // peek leaves the intent queued, so follow can still take it afterwards.
        await(cls.getSimpleName(), () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return follow(a, cls);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static <T extends Dialog> T dialog(Class<T> cls) {
        // isInstance is false for null, so this waits until the latest dialog is of the requested
        // class.
        await(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()));
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** Opens the extract screen from the goods row with this title. */
    static SubmitProductActivity extract(MyWarehouseActivity w, String title) {
        click(row(w, title).findViewById(R.id.tv_gift_btn));
        SubmitProductActivity s = follow(w, SubmitProductActivity.class);
        // The extract screen counts as loaded once its title matches the row it was opened from.
        await("detail", () -> title.equals(((TextView) s.findViewById(R.id.m_title)).getText().toString()));
        return s;
    }

    /** Taps the region field and the given places in its picker, in order. */
    static void pickRegion(AddressManageActivity am, String... places) {
        click(am.findViewById(R.id.address_tv_region));
        // The region picker shows as a PopupWindow, which Robolectric tracks as the application's
        // latest popup.
        pick(Shadows.shadowOf(am.getApplication()).getLatestPopupWindow().getContentView(), places);
    }

    /** Taps the given places in the region picker's view, in order. */
    static void pick(View pv, String... places) {
        for (String place : places) {
            // Each level loads after the tap on the level before, so each place is waited for
            // separately.
            await(place, () -> findText(pv, place) != null);
            // The text sits inside the clickable item, which is its parent.
            click((View) findText(pv, place).getParent());
        }
    }

    @Test
    public void warehouseTabsOpenBoxRecoveryAndReload() {
        MyWarehouseActivity w = warehouse(U1);
        List<String> g1 = texts(row(w, "星空熊手办"));
        // On the goods tab, the row shows a count of 2 and its decompose and extract buttons.
        assertTrue(g1 + "", g1.contains("数量：2") && g1.contains("分解") && g1.contains("提取"));
        clickText(w.getWindow().getDecorView(), "碎片");
        assertTrue(texts(row(w, "星空熊碎片")).containsAll(List.of("数量：6", "合成", "赠送")));
        clickText(w.getWindow().getDecorView(), "道具");
        assertTrue(texts(row(w, "免单卡")).contains("数量：2"));
        clickText(w.getWindow().getDecorView(), "潮盒");
        assertTrue(texts(row(w, "潮玩盲盒")).contains("数量：2"));

        // Opening a box shows a dialog with the prize title, and the box count drops from 2 to 1.
        click(row(w, "潮玩盲盒").findViewById(R.id.tv_open_btn));
        OpenBoxDialog open = dialog(OpenBoxDialog.class);
        String prize = ((TextView) open.findViewById(R.id.mTitle)).getText().toString();
        await("box used", () -> texts(row(w, "潮玩盲盒")).contains("数量：1"));
        // Item "1" is the box, so the server now holds one of it.
        assertEquals(1, server.held(U1, "1"));
        // Maps the prize title to its goods id on the server.
        String id = Map.of("星空熊手办", "g1", "星空熊抱枕", "g2", "机甲兔模型", "g3", "钥匙扣", "g6").get(prize);
        int before = server.held(U1, id);
        // The prize adds one to the count held before: "g1" goes from 2 to 3, "g3" from 1 to 2,
        // and any other prize from 0 to 1.
        assertEquals(Map.of("g1", 3, "g3", 2).getOrDefault(id, 1).intValue(), before); // the prize is added

        click(open.findViewById(R.id.mTvRecovery));
        // Recovery asks for confirmation first; only the positive button goes ahead.
        click(dialog(ConfirmDialog.class).findViewById(R.id.confirm_positive));
        RecoverySuccessDialog ok = dialog(RecoverySuccessDialog.class);
        assertTrue(texts(ok.getWindow().getDecorView()).toString(), texts(ok.getWindow().getDecorView()).contains("回收成功"));
        // Recovery takes one of the prize away again, so the count falls back by one.
        assertEquals(before - 1, server.held(U1, id));
        assertEquals("已回收", ((TextView) open.findViewById(R.id.mTvRecovery)).getText().toString());
        // Both dialogs are closed so later taps and dialog lookups reach the warehouse.
        open.dismiss();
        ok.dismiss();

        // a goods row's "出售" recovers it for diamonds; the list reloads without it
        clickText(w.getWindow().getDecorView(), "商品");
        // On a goods row, the content area is the sell action; the toast reports 23 diamonds
        // gained.
        click(row(w, "保温杯").findViewById(R.id.rl_content));
        await("recovered", () -> toast().equals("回收成功 +23"));
        // Selling the only cup leaves a count of 0, so the row disappears after the reload.
        await("reload", () -> findText(w.getWindow().getDecorView(), "保温杯") == null);
        assertEquals(0, server.held(U1, "g5"));

        // props are sold and extracted as goods are
        clickText(w.getWindow().getDecorView(), "道具");
        click(row(w, "免单卡").findViewById(R.id.rl_content));
        await("prop sold", () -> toast().equals("回收成功 +8"));
        // The prop count goes from 2 to 1 after one is sold.
        await("prop reload", () -> texts(row(w, "免单卡")).contains("数量：1"));
        // Extracting the last prop records a one-unit order and leaves none held.
        click(extract(w, "免单卡").findViewById(R.id.btnSubmit));
        await("prop order", () -> server.orders(U1).get(0).equals("免单卡 ×1"));
        assertEquals(0, server.held(U1, "p1"));
    }

    @Test
    public void extractWithSkuChoiceAndPickedAddress() {
        MyWarehouseActivity w = warehouse(U1);
        SubmitProductActivity s = extract(w, "星空熊手办");
        View root = s.getWindow().getDecorView();
        // Waits for the SKU list, whose "颜色" row loads after the detail.
        row(s, "颜色");
        // The first user already has a saved address, which the extract screen fills in.
        assertTrue(screen(s), screen(s).contains("颜色") && screen(s).contains("张三"));
        click((View) findText(root, "粉色").getParent());
        // Raising the count to 2 is allowed, because the user holds 2 of this goods.
        click(s.findViewById(R.id.m_increase_num));
        assertEquals("2", ((TextView) s.findViewById(R.id.m_num)).getText().toString());

        click(s.findViewById(R.id.m_layout_address));
        AddressManageActivity am = follow(s, AddressManageActivity.class);
        // Tapping an address row picks it and finishes the manager.
        click(row(am, "张三  13800000001\n广东省深圳市南山区科技园1号"));
        assertTrue(am.isFinishing());
        // Hands the manager's result back to the extract screen by hand, as Robolectric does not
        // deliver it on its own.
        Shadows.shadowOf(s).receiveResult(new Intent(s, AddressManageActivity.class),
                Shadows.shadowOf(am).getResultCode(), Shadows.shadowOf(am).getResultIntent());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) s.findViewById(R.id.m_detail_address)).getText().toString());

        click(s.findViewById(R.id.btnSubmit));
        ExtractSuccessActivity done = next(s, ExtractSuccessActivity.class);
        // The success screen is started with an "index" extra of 3.
        assertEquals(3, done.getIntent().getIntExtra("index", 0));
        assertTrue(screen(done).contains("提取成功"));
        // The order carries the chosen colour and the count of 2.
        assertEquals("星空熊手办 粉色 ×2", server.orders(U1).get(0));
        // RefreshProduct reloads the warehouse: the extracted goods are gone
        await("reload", () -> findText(w.getWindow().getDecorView(), "星空熊手办") == null);
    }

    @Test
    public void addressesListAddEditDeleteAndPick() {
        MyWarehouseActivity w = warehouse(U1);
        SubmitProductActivity s = extract(w, "机甲兔模型");
        click(s.findViewById(R.id.m_layout_address));
        AddressManageActivity am = follow(s, AddressManageActivity.class);
        View root = am.getWindow().getDecorView();
        // Waits until the address saved on the server is listed.
        row(am, "张三  13800000001\n广东省深圳市南山区科技园1号");

        type(am, R.id.address_et_name, "李四");
        type(am, R.id.address_et_phone, "13900000009");
        type(am, R.id.address_et_detail, "体育西路8号");
        pickRegion(am, "广东省", "广州市", "天河区");
        // The region field shows province, city and district joined with no separator.
        assertEquals("广东省广州市天河区", ((TextView) am.findViewById(R.id.address_tv_region)).getText().toString());
        click(am.findViewById(R.id.address_btn_save));
        // A saved row shows the name, two spaces and the phone, then a line with the region
        // followed by the detail.
        View added = row(am, "李四  13900000009\n广东省广州市天河区体育西路8号");

        click(added.findViewById(R.id.address_item_edit));
        type(am, R.id.address_et_detail, "体育东路9号");
        click(am.findViewById(R.id.address_btn_save));
        row(am, "李四  13900000009\n广东省广州市天河区体育东路9号");
        // Saving after edit replaces the old entry rather than adding a new one.
        assertTrue(findText(root, "李四  13900000009\n广东省广州市天河区体育西路8号") == null);
        // a province without cities closes the picker at once and is a whole region
        type(am, R.id.address_et_name, "王五");
        type(am, R.id.address_et_phone, "13900000008");
        type(am, R.id.address_et_detail, "皇后大道1号");
        pickRegion(am, "香港特别行政区");
        // A province without cities closes the picker after one tap and fills the whole region
        // field.
        await("region", () -> "香港特别行政区".contentEquals(((TextView) am.findViewById(R.id.address_tv_region)).getText()));
        click(am.findViewById(R.id.address_btn_save));
        row(am, "王五  13900000008\n香港特别行政区皇后大道1号");
        // back through the province tab: the ids are those of the new choice, not of the city before
        String[] got = new String[6];
        // A picker built directly, whose callback copies its six values into got.
        JDCityPicker picker = new JDCityPicker(am, (a, b, c, d, e, f) -> System.arraycopy(new String[]{a, b, c, d, e, f}, 0, got, 0, 6), 1);
        picker.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        pick(picker.getContentView(), "广东省", "广州市");
        click(picker.getContentView().findViewById(R.id.tv_province));
        pick(picker.getContentView(), "香港特别行政区");
        // got[0] is set only when the callback runs.
        await("picked", () -> got[0] != null);
        // The assertion expects the name first and the code fourth, with the city and district
        // slots left empty.
        assertArrayEquals(new String[]{"香港特别行政区", "", "", "810000", "", ""}, got);

        click(row(am, "张三  13800000001\n广东省深圳市南山区科技园1号").findViewById(R.id.address_item_delete));
        // Deleting is checked by the row disappearing from the list.
        await("deleted", () -> findText(root, "张三  13800000001\n广东省深圳市南山区科技园1号") == null);

        // Picking the edited address sends it back to the extract screen, which then shows its
        // name and full address.
        click(row(am, "李四  13900000009\n广东省广州市天河区体育东路9号"));
        Shadows.shadowOf(s).receiveResult(new Intent(s, AddressManageActivity.class),
                Shadows.shadowOf(am).getResultCode(), Shadows.shadowOf(am).getResultIntent());
        assertEquals("李四", ((TextView) s.findViewById(R.id.m_name)).getText().toString());
        assertEquals("广东省广州市天河区体育东路9号", ((TextView) s.findViewById(R.id.m_detail_address)).getText().toString());
    }

    @Test
    public void extractNeedsAnAddressAndKeepsCountInLimits() {
        MyWarehouseActivity w = warehouse(U2);
        SubmitProductActivity s = extract(w, "星空熊抱枕");
        // With no saved address, the extract screen shows its no-address layout.
        assertEquals(View.VISIBLE, s.findViewById(R.id.m_layout_no_address).getVisibility());
        click(s.findViewById(R.id.m_decrease_num));
        // At the count of 1, decreasing is refused.
        assertEquals("提取数量最少为1", toast());
        click(s.findViewById(R.id.m_increase_num));
        // This user holds only one of this goods, so the count cannot rise above 1.
        assertEquals("提取数量不能大于持有数量", toast());
        click(s.findViewById(R.id.btnSubmit));
        // Submitting without an address is refused before any request.
        assertEquals("请先选择收获地址", toast());
        // The server is untouched: there is no order, and the one held item is still there.
        assertTrue(server.orders(U2).isEmpty());
        assertEquals(1, server.held(U2, "g2"));
    }
}
