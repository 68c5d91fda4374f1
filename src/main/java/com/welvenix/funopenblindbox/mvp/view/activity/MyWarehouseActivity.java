/*
 * Shows the user's warehouse in four tabs, each backed by its own presenter list call; index holds
 * the selected tab and decides both which request load sends and which replies are used. Goods,
 * props and chips replies build a fresh MyWarehouseAdapter whose child clicks open other screens
 * or send a recovery request. Box replies build a box adapter whose open click sends onOpenBox.
 * Opening shows OpenBoxDialog, whose recovery goes back through recoveryGoods, and both opening
 * and recovery reload the current tab. A RefreshProduct event also reloads; the EventBus
 * registration is made in init and removed in onDestroy.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.MyWarehouseAdapter;
import com.welvenix.funopenblindbox.adapter.MyWarehouseAdapter_TideBox;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.dialog.OpenBoxDialog;
import com.welvenix.funopenblindbox.entity.BoxBean;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.PayInfoBean;
import com.welvenix.funopenblindbox.entity.PayShowBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;
import com.welvenix.funopenblindbox.events.RefreshProduct;
import com.welvenix.funopenblindbox.listener.GoodsView;
import com.welvenix.funopenblindbox.mvp.presenter.GoodsPresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的仓库：商品、碎片、潮盒、道具四个标签。商品/道具可回收（出售）、提取、分解；碎片可合成、赠送；
 * 潮盒可开启（开盒弹窗里可回收）。
 */
public class MyWarehouseActivity extends BaseHeadMvpActivity<GoodsPresenter> implements GoodsView {

    /**
     * Tab positions double as indexes into tabIds and as the values of the "index" extra.
     */
    private static final int TAB_GOODS = 0;
    private static final int TAB_CHIPS = 1;
    private static final int TAB_BOXES = 2;
    private static final int TAB_PROPS = 3;

    /**
     * Order must follow the TAB_ constants, because load highlights tabIds[index] and the click
     * loop hands each view its array position as the tab.
     */
    private final int[] tabIds = {R.id.warehouse_tab_goods, R.id.warehouse_tab_chips, R.id.warehouse_tab_boxes, R.id.warehouse_tab_props};
    private RecyclerView mRecyclerView;
    private TextView mEmpty;
    /**
     * Tab to open, from the "index" extra (0 goods, 1 chips, 2 boxes, 3 props).
     */
    private int index = TAB_GOODS;
    /**
     * From the "isBackHome" extra; when true, back starts MainActivity.
     */
    private boolean isBackHome = false;
    /**
     * Kept so that recoveryGoodsSuccess can put the recovery result into the dialog while it is
     * still open.
     */
    private OpenBoxDialog openBoxDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_warehouse;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我的仓库");
        index = getIntent().getIntExtra("index", TAB_GOODS);
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);
    }

    @Override
    protected void init() {
        mRecyclerView = findViewById(R.id.warehouse_recycler);
        mEmpty = findViewById(R.id.warehouse_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is set before load so both the request and the later reply checks see
                    // the newly chosen tab.
                    index = tab;
                    load();
                }
            });
        }
        // While registered, a RefreshProduct posted from another screen reloads the current tab
        // here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void fetchData() {
        load();
    }

    /**
     * 加载当前标签的列表
     */
    private void load() {
        // Every tab's selected state and text color follow index: the current tab gets one color
        // and the other three get a second.
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
            ((TextView) findViewById(tabIds[i])).setTextColor(i == index ? 0xFFE53935 : 0xFF333333);
        }
        // The list requests carry no fields of their own, only the signed parameters built from an
        // empty map.
        Map<String, Object> params = HttpUtils.buildSignedParams(new HashMap<String, String>());
        // Picks the list request for the current tab; default covers TAB_GOODS and any other
        // value.
        switch (index) {
            case TAB_CHIPS:
                mPresenter.onChipList(params);
                break;
            case TAB_BOXES:
                mPresenter.onBoxList(params);
                break;
            case TAB_PROPS:
                mPresenter.onPropsList(params);
                break;
            default:
                mPresenter.onGoodsList(params);
                break;
        }
    }

    /**
     * Reloads whichever tab is current when the event arrives.
     */
    @Subscribe
    public void onRefreshProduct(RefreshProduct event) {
        load();
    }

    private void showEmpty(List<?> list) {
        // A null list counts as empty, as does a list with no rows.
        mEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * type 1: goods/props (出售 = 回收, 提取, 分解); type 2: chips (合成, 赠送).
     */
    private void showGoods(List<GoodsBean> list, final int type) {
        showEmpty(list);
        // A new adapter is built for every reply and replaces the one on the RecyclerView, so no
        // rows from the previous tab remain.
        MyWarehouseAdapter adapter = new MyWarehouseAdapter(list, type, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean goes into the bundle under "item" for whichever screen
                // the clicked child opens.
                GoodsBean item = (GoodsBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
                int id = view.getId();
                // The recombine child opens the resolve screen for both type 1 and type 2 rows.
                if (id == R.id.tv_recombine) {
                    ActivityNavigator.startActivity(MyWarehouseActivity.this, ChipResolveFragmentActivity.class, bundle);
                } else if (id == R.id.tv_gift_btn) {
                    if (type == 1) {
                        ActivityNavigator.startActivity(MyWarehouseActivity.this, SubmitProductActivity.class, bundle);
                    } else {
                        // Only the chip gift screen receives "type" in its bundle.
                        bundle.putInt("type", type);
                        ActivityNavigator.startActivity(MyWarehouseActivity.this, ChipGiftFragmentActivity.class, bundle);
                    }
                } else if (id == R.id.rl_content) {
                    // Tapping a goods or props row sends a recovery request for that goodsId, and
                    // the reply arrives in recoveryGoodsSuccess; a chip row opens the compose
                    // screen instead.
                    if (type == 1) {
                        Map<String, String> map = new HashMap<>();
                        map.put("goodsId", item.getGoodsId());
                        mPresenter.recoveryGoods(HttpUtils.buildSignedParams(map));
                    } else {
                        ActivityNavigator.startActivity(MyWarehouseActivity.this, ChipComposeActivity.class, bundle);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onGoodsListSuccess(List<GoodsBean> list) {
        // A reply for a tab the user has left is dropped. For example, a goods reply arriving
        // after a switch to chips does not overwrite the chip list. The three other list callbacks
        // check their own tabs in the same way.
        if (index == TAB_GOODS) showGoods(list, 1);
    }

    @Override
    public void onPropsListSuccess(List<GoodsBean> list) {
        if (index == TAB_PROPS) showGoods(list, 1);
    }

    @Override
    public void onChipListSuccess(List<GoodsBean> list) {
        if (index == TAB_CHIPS) showGoods(list, 2);
    }

    @Override
    public void onBoxListSuccess(final List<BoxBean> list) {
        if (index != TAB_BOXES) return;
        showEmpty(list);
        MyWarehouseAdapter_TideBox adapter = new MyWarehouseAdapter_TideBox(list);
        adapter.setOnOpenTideBoxClick(new MyWarehouseAdapter_TideBox.OpenTideBoxListener() {
            @Override
            public void onOpenTideBox(int position) {
                // A negative position from the adapter is ignored before indexing the list.
                if (position < 0) return;
                Map<String, String> map = new HashMap<>();
                // position indexes the list captured from this reply, which is the same list the
                // adapter was built from.
                map.put("boxId", list.get(position).getBoxId());
                mPresenter.onOpenBox(HttpUtils.buildSignedParams(map));
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onOpenBoxSuccess(OpenBoxBean data) {
        // Each successful open creates a new dialog and stores it in the field, so recovery
        // results go to the latest dialog.
        openBoxDialog = new OpenBoxDialog(this, 1, new OpenBoxDialog.OpenCallback() {
            @Override
            public void onDialogShown() {
            }

            @Override
            public void onOpenBox(OpenBoxBean goods) {
                // OpenBoxBean carries no goods id: without "goodsId" the server recovers the goods
                // this user opened last, i.e. the one shown.
                mPresenter.recoveryGoods(HttpUtils.buildSignedParams(new HashMap<String, String>()));
            }
        });
        openBoxDialog.show();
        openBoxDialog.showBox(data);
        // Reloads the current tab behind the dialog so the box list reflects the open.
        load();
    }

    @Override
    public void recoveryGoodsSuccess(RecoveryBean data) {
        // A recovery started from the open dialog shows its result in the dialog. A recovery
        // started from a row tap shows a toast instead, e.g. "回收成功 +5" when changeNum is 5. With
        // no dialog showing and null data, nothing is shown, but the list still reloads.
        if (openBoxDialog != null && openBoxDialog.isShowing()) {
            openBoxDialog.showRecoveryResult(data);
        } else if (data != null) {
            ToastUtils.show("回收成功 +" + data.getChangeNum());
        }
        load();
    }

    /**
     * Payment replies are not used on this screen, so both payment callbacks are empty.
     */
    @Override
    public void payGoodsSuccess(PayInfoBean data) {
    }

    @Override
    public void payShowGoodsSuccess(PayShowBean data) {
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onBackPressed() {
        // When opened with isBackHome, back starts MainActivity and finishes this screen instead
        // of returning to the previous one.
        if (isBackHome) {
            ActivityNavigator.startActivity(this, MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
