/*
 * Drives the mall and box preview screens under Robolectric, starting each test from a fresh
 * server, a login and the main activity, then checking goods lists, dialogs, toasts and what the
 * server recorded. The helper home stores the launched main activity in the main field, and mall
 * builds on home by tapping the mall entry and waiting until both the goods list and the category
 * panel are filled. Goods are compared as one string joined with "|", so a single contains check
 * covers every row at once. Row lookups climb from a matching text view up to the RecyclerView
 * child, so clicks land on the whole row view.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvenix.funopenblindbox.mvp.view.activity.AddressManageActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MallActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyCollectionActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Mall (categories, list, filter, search, detail, collect, buy) and box preview, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp") // tall enough that every goods row is laid out
public class MallTest {

    /**
     * Set by home and still alive behind later screens; the collection test reuses it to reach the
     * collection screen from the same home. It is null until home runs.
     */
    private MainActivity main;

    private MainActivity home(String phone) {
        freshServer();
        loginAs(phone);
        main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // Home counts as loaded once its text includes the "已选：" label, so callers start from a
        // filled box area.
        await("boxes", () -> screen(main).contains("已选："));
        return main;
    }

    private MallActivity mall(String phone) {
        home(phone);
        click(main.findViewById(R.id.main_btn_mall));
        MallActivity mall = follow(main, MallActivity.class);
        // Both conditions are needed: "钥匙扣" comes from the goods list and "手办" from the category
        // panel, which load separately.
        await("goods", () -> goods(mall).contains("钥匙扣") && screen(mall).contains("手办"));
        return mall;
    }

    private static String goods(MallActivity a) {
        // An empty goods list gives the empty string, which the search test uses to detect that
        // there are no hits.
        return String.join("|", texts(a.findViewById(R.id.mall_rv_goods)));
    }

    /** The list row (RecyclerView child) that shows this text. */
    private static View row(View root, String text) {
        View v = findText(root, text);
        // On failure the message lists every text under root. After the lookup, the loop climbs
        // parents until it reaches a direct child of a RecyclerView, which is the row view itself.
        assertNotNull(text + " in " + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static String toast() {
        // String.valueOf turns a missing toast (null) into "null", so equality checks against
        // expected text fail rather than throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesSelectListOfSubCategory() {
        MallActivity mall = mall("13800000001");
        View root = mall.getWindow().getDecorView();
        assertTrue(screen(mall).contains("潮玩 | 数码家居"));
        // Before any category is chosen, the list holds goods from every category, including one
        // from the second top-level category.
        assertTrue(goods(mall).contains("蓝牙耳机"));
        click(row(mall.findViewById(R.id.mall_rv_left), "数码家居"));
        // Choosing the second top-level category replaces the right panel: its sub-category "生活好物"
        // appears and the first category's "手办" disappears.
        await("right list", () -> findText(root, "生活好物") != null && findText(root, "手办") == null);
        click(row(mall.findViewById(R.id.mall_rv_right), "生活好物"));
        // The key chain was in the unfiltered list, so its absence shows that the sub-category's
        // list has replaced it.
        await("category goods", () -> !goods(mall).contains("钥匙扣"));
        assertTrue(goods(mall), goods(mall).contains("蓝牙耳机") && goods(mall).contains("保温杯"));
    }

    @Test
    public void filterRangeReachesServerAndNarrowsList() {
        MallActivity mall = mall("13800000001");
        click(mall.findViewById(R.id.mall_btn_filter));
        await("filter sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.getWindow().getDecorView();
        click(findText(content, "500趣豆以下"));
        // The range option is marked selected as soon as it is tapped, before the sheet is
        // confirmed.
        assertTrue(findText(content, "500趣豆以下").isSelected());
        click(content.findViewById(R.id.tv_confirm));
        assertFalse(sheet.isShowing());
        // The figure goes above 500 beans, so it leaves the list once the money range reaches the
        // server.
        await("money filter", () -> !goods(mall).contains("星空熊手办"));
        String g = goods(mall);
        assertTrue(g, g.contains("星空熊抱枕") && g.contains("保温杯") && g.contains("钥匙扣") && !g.contains("蓝牙耳机"));
        // a price range picked after a money range replaces it
        click(mall.findViewById(R.id.mall_btn_filter));
        // Comparing against the first sheet makes sure this is a newly opened sheet and not the
        // dismissed one.
        await("second sheet", () -> ShadowDialog.getLatestDialog() != sheet);
        View c2 = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(findText(c2, "150元以上"));
        click(c2.findViewById(R.id.tv_confirm));
        // The earphones were excluded by the money range, so their return shows that the price
        // range replaced it rather than adding to it.
        await("price filter", () -> goods(mall).contains("蓝牙耳机") && !goods(mall).contains("保温杯"));
    }

    @Test
    public void searchListsMatchesAndEmptyKeywordIsRefused() {
        MallActivity mall = mall("13800000001");
        click(mall.findViewById(R.id.mall_btn_search));
        // Checked without waiting: an empty keyword is refused on the spot.
        assertEquals("请输入搜索内容", toast());
        type(mall, R.id.mall_et_search, "星空熊");
        click(mall.findViewById(R.id.mall_btn_search));
        await("search", () -> !goods(mall).contains("钥匙扣"));
        assertTrue(goods(mall), goods(mall).contains("星空熊手办") && goods(mall).contains("星空熊抱枕"));
        type(mall, R.id.mall_et_search, "火箭");
        click(mall.findViewById(R.id.mall_btn_search));
        // A keyword with no matches leaves no text at all in the goods list.
        await("no hits", () -> goods(mall).isEmpty());
        // The "all" button drops the keyword and brings back the full list.
        click(mall.findViewById(R.id.mall_btn_all));
        await("all goods", () -> goods(mall).contains("钥匙扣"));
    }

    @Test
    public void detailSkuChoiceAndBuyLeavesOrderUnpaid() {
        MallActivity mall = mall("13800000001");
        click(row(mall.findViewById(R.id.mall_rv_goods), "星空熊手办"));
        await("detail", () -> mall.findViewById(R.id.mall_detail).isShown() && screen(mall).contains("粉色"));
        // Each price is shown twice, in beans and in yuan: 690 beans next to ¥69.00.
        assertTrue(screen(mall).contains("690 趣豆 / ¥ 69.00"));
        // The option's text sits inside the clickable option view, which is its parent.
        View pink = (View) findText(mall.findViewById(R.id.mall_rv_scale), "粉色").getParent();
        click(pink);
        // The option is looked up again after the click, because the list may rebind and put a
        // different view in its place.
        View pinkNow = (View) findText(mall.findViewById(R.id.mall_rv_scale), "粉色").getParent();
        // Selection is read from the drawable resource the background was created from.
        assertEquals(R.drawable.ic_attr_select, Shadows.shadowOf(pinkNow.getBackground()).getCreatedFromResId());
        click(mall.findViewById(R.id.mall_btn_buy));
        await("payment answer", () -> "未支付".equals(toast()));
        // One buy records exactly one payment on the server, for one unit of the chosen goods, and
        // the "未支付" toast reports the order as unpaid.
        assertEquals(List.of("星空熊手办 ×1"), server.payments());
    }

    @Test
    public void buyWithoutAddressOpensAddressManage() {
        // This second user has no saved address, so buying is stopped before any payment.
        MallActivity mall = mall("13800000002");
        click(row(mall.findViewById(R.id.mall_rv_goods), "保温杯"));
        await("detail", () -> mall.findViewById(R.id.mall_detail).isShown());
        click(mall.findViewById(R.id.mall_btn_buy));
        await("address asked", () -> "请先添加收货地址".equals(toast()));
        // The next screen started from the mall must be the address manager.
        follow(mall, AddressManageActivity.class);
    }

    @Test
    public void collectAndUncollectElsewhereRefreshesMall() {
        MallActivity mall = mall("13800000001");
        View list = mall.findViewById(R.id.mall_rv_goods);
        // The keep icon's tag holds the collection state: "0" means not collected and "1" means
        // collected.
        assertEquals("0", row(list, "星空熊手办").findViewById(R.id.iv_keep).getTag());
        click(row(list, "星空熊手办").findViewById(R.id.rl_keep));
        // The row is found again on each check, because the list reloads after the collect
        // request.
        await("collected", () -> "1".equals(row(list, "星空熊手办").findViewById(R.id.iv_keep).getTag()));
        // uncollect on the collection screen: MallRefreshEvent reloads the mall list
        click(main.findViewById(R.id.main_btn_collection));
        MyCollectionActivity col = follow(main, MyCollectionActivity.class);
        View colList = col.findViewById(R.id.recyclerView);
        await("collection", () -> findText(colList, "星空熊手办") != null);
        click(row(colList, "星空熊手办").findViewById(R.id.rl_keep));
        // The mall's list is checked here, not the collection list: its tag returns to "0" only if
        // the mall reloads after the uncollect elsewhere.
        await("uncollected", () -> "0".equals(row(list, "星空熊手办").findViewById(R.id.iv_keep).getTag()));
    }

    @Test
    public void previewGoodsCollectAndPlanOrder() {
        home("13800000001");
        click(main.findViewById(R.id.main_btn_preview));
        PreviewActivity preview = follow(main, PreviewActivity.class);
        View list = preview.findViewById(R.id.preview_recycler);
        // Preview rows show the title, two spaces, then the price.
        await("preview goods", () -> texts(list).contains("星空熊手办  ¥69.00"));
        assertTrue(texts(list).contains("星空熊抱枕  ¥39.00") && texts(list).contains("钥匙扣  ¥9.90"));
        click(row(list, "星空熊手办  ¥69.00").findViewById(R.id.preview_item_collect));
        await("collected", () -> texts(row(list, "星空熊手办  ¥69.00")).contains("已收藏"));
        click(preview.findViewById(R.id.preview_btn_buy));
        // Buying from the preview opens a dialog of opening plans.
        await("plans", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View plans = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(plans).containsAll(List.of("开1次", "开3次", "开5次")));
        // The second option is the three-open plan, which the server records as "潮玩盲盒 ×3".
        click(plans.findViewById(R.id.layout_option2));
        await("box payment answer", () -> "未支付".equals(toast()));
        assertEquals(List.of("潮玩盲盒 ×3"), server.payments());
    }
}
