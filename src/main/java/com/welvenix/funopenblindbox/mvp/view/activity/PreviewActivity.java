/*
 * Lists the goods a box may yield, lets the user toggle collection on each, and runs a purchase
 * chain across two presenters. The buy button asks PreviewPresenter for roll options and the reply
 * opens HomeBuyTideBoxDialog. The chosen times create an order, and the order id goes to a
 * separate GoodsPresenter whose replies reach PayGoodsView, not this activity. The box from the
 * intent supplies the boxId for every request, and collection changes are shown by fetching the
 * whole list again.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.dialog.HomeBuyTideBoxDialog;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.GoodsPreviewBean;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.listener.PreviewView;
import com.welvenix.funopenblindbox.mvp.model.BoxListModle;
import com.welvenix.funopenblindbox.mvp.presenter.GoodsPresenter;
import com.welvenix.funopenblindbox.mvp.presenter.PreviewPresenter;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盲盒预览："box"（BoxListModle）里可能开出的商品，可收藏；选套餐下单，再经 GoodsPresenter 支付，计费替身回答未支付。
 */
public class PreviewActivity extends BaseHeadMvpActivity<PreviewPresenter> implements PreviewView {

    /**
     * Not null after initBundleData, because a missing extra is replaced by a new BoxListModle, so
     * later calls on it do not hit null.
     */
    private BoxListModle box;
    private PreviewAdapter mAdapter;
    /**
     * Attached to a PayGoodsView in init and detached in onDestroy; its payment results never come
     * back to this activity.
     */
    private GoodsPresenter goodsPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initBundleData() {
        box = (BoxListModle) getIntent().getSerializableExtra("box");
        if (box == null) box = new BoxListModle();
        // The title falls back to "盲盒预览" when the box has no name.
        mActionBar.setTitle(box.getName() == null ? "盲盒预览" : box.getName());
    }

    @Override
    protected void init() {
        RecyclerView recyclerView = findViewById(R.id.preview_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PreviewAdapter(new ArrayList<GoodsPreviewBean>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's current bean is read at the clicked position; the collect label is the
                // only child registered for clicks in convert.
                GoodsPreviewBean item = mAdapter.getData().get(position);
                Map<String, String> map = new HashMap<>();
                map.put("goodsId", item.getGoodsId());
                // The flag inverts the current state: isCollect 1 sends "0", and any other value
                // sends "1".
                map.put("flag", item.getIsCollect() == 1 ? "0" : "1");
                mPresenter.onGoodsCollect(HttpUtils.buildSignedParams(map));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Created here because this activity's mPresenter is a PreviewPresenter, and payment needs
        // a GoodsPresenter with a GoodsView of its own.
        goodsPresenter = new GoodsPresenter();
        goodsPresenter.attachView(new PayGoodsView());
        findViewById(R.id.preview_btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The roll request uses the same signed boxId parameters as the preview list
                // request.
                mPresenter.preOpenBoxInfo(boxParams());
            }
        });
    }

    @Override
    protected void fetchData() {
        mPresenter.onPreviewList(boxParams());
    }

    private Map<String, Object> boxParams() {
        Map<String, String> map = new HashMap<>();
        // The id is sent as text, e.g. id 12 becomes "12".
        map.put("boxId", String.valueOf(box.getId()));
        return HttpUtils.buildSignedParams(map);
    }

    @Override
    public void onPreviewListSuccess(List<GoodsPreviewBean> list) {
        // A null reply becomes an empty list, so the adapter is cleared rather than left showing
        // old rows.
        mAdapter.setNewData(list == null ? new ArrayList<GoodsPreviewBean>() : list);
    }

    @Override
    public void onGoodsCollectSuccess(Object o) {
        // The list is fetched again instead of flipping the row locally, so the collect labels
        // follow the server's state.
        fetchData();
    }

    @Override
    public void preOpenBoxInfoSuccess(List<RollBean> list) {
        // The dialog receives the box and the roll options; only the selected times come back
        // through the listener.
        HomeBuyTideBoxDialog dialog = new HomeBuyTideBoxDialog(this, box, list);
        dialog.setOnTimesSelectedListener(new HomeBuyTideBoxDialog.OnTimesSelectedListener() {
            @Override
            public void onTimesSelected(String times) {
                Map<String, String> map = new HashMap<>();
                map.put("boxId", String.valueOf(box.getId()));
                // times is passed on exactly as the dialog supplied it.
                map.put("times", times);
                mPresenter.onGetBoxCreate(HttpUtils.buildSignedParams(map));
            }
        });
        dialog.show();
    }

    @Override
    public void onGetBoxCreateSuccess(ComfirmOrderRes data) {
        // With a null order, the purchase stops here without a message.
        if (data == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        // The payment outcome appears as a toast from PayGoodsView, not through this activity.
        goodsPresenter.payGoods(HttpUtils.buildSignedParams(map));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attachView call in init for the payment presenter.
        goodsPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 预览商品：名称与价格，收藏按钮。
     */
    private static class PreviewAdapter extends BaseQuickAdapter<GoodsPreviewBean, BaseViewHolder> {

        PreviewAdapter(List<GoodsPreviewBean> data) {
            super(R.layout.activity_preview_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsPreviewBean item) {
            // The row text is the name, two spaces, then "¥" and the price, e.g. "Bear  ¥59".
            helper.setText(R.id.preview_item_text, item.getName() + "  ¥" + item.getPrice());
            helper.setText(R.id.preview_item_collect, item.getIsCollect() == 1 ? "已收藏" : "收藏");
            // Registers the collect label as a clickable child, so taps on it reach
            // onItemChildClick.
            helper.addOnClickListener(R.id.preview_item_collect);
        }
    }
}
