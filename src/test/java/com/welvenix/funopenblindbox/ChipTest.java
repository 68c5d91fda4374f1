/*
 * Robolectric screen tests for the chip actions reached from the warehouse: composing goods,
 * gifting chips and resolving goods. Each test drives the screens with taps and typed text,
 * follows the activity each screen starts, then checks the result screen, the server's held counts
 * and the warehouse list after it reloads. Static helpers imported from AppTestSupport and
 * WarehouseTest find the rows, dialogs and toasts.
 */
package com.welvenix.funopenblindbox;

import static com.welvenix.funopenblindbox.AppTestSupport.*;
import static com.welvenix.funopenblindbox.WarehouseTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvenix.funopenblindbox.dialog.ConfirmDialog;
import com.welvenix.funopenblindbox.mvp.view.activity.ChipComposeActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.ChipGiftFragmentActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.ChipResolveFragmentActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.ExtractSuccessActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyWarehouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Compose, gift and resolve, each from its warehouse row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ChipTest {

    /** The warehouse on its chips tab. */
    private static MyWarehouseActivity chips() {
        MyWarehouseActivity w = warehouse(U1);
        // Looks up the 星空熊手办 row before tapping the 碎片 tab, so the switch happens on a warehouse
        // that has already listed that row.
        row(w, "星空熊手办");
        clickText(w.getWindow().getDecorView(), "碎片");
        return w;
    }

    private static void done(ExtractSuccessActivity done, int index, String text) {
        // index is read with a default of 0, so a missing extra fails these checks, which expect
        // 6, 5 or 4.
        assertEquals(index, done.getIntent().getIntExtra("index", 0));
        assertTrue(screen(done).contains(text));
    }

    @Test
    public void composeGoodsFromChips() {
        MyWarehouseActivity w = chips();
        // Tapping the content area of the chip row opens the compose screen.
        click(row(w, "星空熊碎片").findViewById(R.id.rl_content));
        ChipComposeActivity c = follow(w, ChipComposeActivity.class);
        assertTrue(screen(c).contains("拥有数量：6"));
        assertTrue(texts(row(c, "星空熊手办")).contains("x5"));
        click(row(c, "星空熊抱枕").findViewById(R.id.btn_compose));
        done(next(c, ExtractSuccessActivity.class), 6, "合成成功");
        // c1 falls from the 6 shown above to 3, and g2 reaches 1.
        assertEquals(3, server.held(U1, "c1"));
        assertEquals(1, server.held(U1, "g2"));
        // The warehouse reloads on its own after the action, and its row must then show the new
        // count of 3.
        await("reload", () -> texts(row(w, "星空熊碎片")).contains("数量：3"));
    }

    /** Opens the gift screen of 星空熊碎片 (6 held) and taps "confirm" with this phone and number. */
    private static ChipGiftFragmentActivity gift(MyWarehouseActivity w, String phone, String num) {
        click(row(w, "星空熊碎片").findViewById(R.id.tv_gift_btn));
        ChipGiftFragmentActivity g = follow(w, ChipGiftFragmentActivity.class);
        type(g, R.id.et_phone, phone);
        type(g, R.id.et_gift_num, num);
        // Clears earlier toasts so the checks read only the toast raised by this tap.
        ShadowToast.reset();
        click(g.findViewById(R.id.btn_buy));
        return g;
    }

    @Test
    public void giftChipsToAnotherUser() {
        MyWarehouseActivity w = chips();
        ChipGiftFragmentActivity g = gift(w, U2, "2");
        ConfirmDialog confirm = dialog(ConfirmDialog.class);
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(
                List.of("您确定将碎片赠送给" + U2 + "的用户吗？", "x2")));
        // Only the dialog's positive button sends the gift.
        click(confirm.findViewById(R.id.confirm_positive));
        done(next(g, ExtractSuccessActivity.class), 5, "赠送成功");
        // Gifting 2 moves the sender's c1 from 6 to 4, and the receiver ends with 3.
        assertEquals(4, server.held(U1, "c1"));
        assertEquals(3, server.held(U2, "c1"));
        await("reload", () -> texts(row(w, "星空熊碎片")).contains("数量：4"));
    }

    @Test
    public void giftChecksPhoneAndNumber() {
        MyWarehouseActivity w = chips();
        // Each case lists phone, number and expected toast. 100000000000 is beyond the int range
        // and must still produce the held-count toast.
        String[][] cases = {{"", "1", "请输入对方手机号"}, {U2, "", "赠送数量最少为1"}, {U2, "0", "赠送数量最少为1"},
                {U2, "7", "赠送数量不能大于持有数量"}, {U2, "100000000000", "赠送数量不能大于持有数量"}};
        for (String[] c : cases) {
            ChipGiftFragmentActivity g = gift(w, c[0], c[1]);
            // The message names the phone/number pair, so a failure shows which case broke.
            assertEquals(c[0] + "/" + c[1], c[2], toast());
            // Each refused attempt closes its own gift screen, so the next tap opens a fresh one.
            g.finish();
        }
        // confirmed, the server refuses a gift to oneself and a malformed phone
        for (String[] c : new String[][]{{U1, "不能赠送给自己"}, {"1380000", "手机号码格式错误"}}) {
            ChipGiftFragmentActivity g = gift(w, c[0], "1");
            click(dialog(ConfirmDialog.class).findViewById(R.id.confirm_positive));
            await(c[1], () -> c[1].equals(toast()));
            // A refusal keeps the gift screen open so the input can be corrected.
            assertTrue(!g.isFinishing());
            g.finish();
        }
        // None of the refused gifts changed the held count.
        assertEquals(6, server.held(U1, "c1"));
    }

    @Test
    public void resolveGoodsWithinHeldCount() {
        MyWarehouseActivity w = warehouse(U1);
        click(row(w, "星空熊手办").findViewById(R.id.tv_recombine));
        ChipResolveFragmentActivity r = follow(w, ChipResolveFragmentActivity.class);
        TextView num = r.findViewById(R.id.num), total = r.findViewById(R.id.money_all);
        // Two figures are held at x5 chips each.
        assertTrue(screen(r), screen(r).contains("数量：2") && screen(r).contains("x5"));
        // The count starts at 1, so minus is refused.
        click(r.findViewById(R.id.btn_sub));
        assertEquals("分解数量最少为1", toast());
        click(r.findViewById(R.id.btn_plus));
        assertEquals("2", num.getText().toString());
        // The total is the count × 5, so 2 gives x10.
        assertEquals("x10", total.getText().toString());
        click(r.findViewById(R.id.btn_plus));
        // A third would exceed the 2 held, so the count stays at 2.
        assertEquals("分解数量不能大于持有数量", toast());
        assertEquals("2", num.getText().toString());
        click(r.findViewById(R.id.btn_buy));
        done(next(r, ExtractSuccessActivity.class), 4, "分解成功");
        assertEquals(0, server.held(U1, "g1"));
        // 16 is the 6 chips held plus 2 × 5 from the resolved figures.
        assertEquals(16, server.held(U1, "c1"));
        // Once resolved down to 0, the goods row disappears from the reloaded warehouse.
        await("reload", () -> findText(w.getWindow().getDecorView(), "星空熊手办") == null);
        // an item without its chip part: the count still moves
        ChipResolveFragmentActivity bare = launch(ChipResolveFragmentActivity.class, new Intent());
        // The screen is opened with an empty Intent and must still respond to plus.
        click(bare.findViewById(R.id.btn_plus));
        assertEquals("2", ((TextView) bare.findViewById(R.id.num)).getText().toString());
    }
}
