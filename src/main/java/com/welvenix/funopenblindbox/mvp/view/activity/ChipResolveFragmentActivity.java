/*
 * Lets the user break down a held item into chips, choosing how many with minus and plus buttons.
 * The item comes from the "item" extra. init fills the header only when getFragmentShow() is
 * non-null, showing the per-unit value and a total from DeviceInfo.calculateTotal. onClick keeps
 * num at 1 or more and, unless ActivityNavigator.isUnset applies to the owned count, no higher
 * than that count, recomputing the total after each change. The action button sends goodsId and
 * num to the presenter's onResolve. Success opens the result screen, closes this one and posts a
 * refresh event.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.events.RefreshProduct;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.listener.ResolveListener;
import com.welvenix.funopenblindbox.mvp.presenter.ResolvePresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.DeviceInfo;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 碎片界面-分解功能
 */
public class ChipResolveFragmentActivity extends BaseHeadMvpActivity<ResolvePresenter> implements ResolveListener {

    @BindView(R.id.image)
    SimpleDraweeView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.layout_buy_num)
    RelativeLayout mLayoutBuyNum;
    @BindView(R.id.money_all)
    TextView mMoneyAll;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.layout_close)
    View mLayoutClose;
    /**
     * The item being resolved. It starts as an empty bean so the getters have a receiver when the
     * intent has no "item" extra.
     */
    private GoodsBean warehouseModel = new GoodsBean();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chip_resolve;
    }

    @Override
    protected void fetchData() {
        //设置view成沉浸式状态栏
        if (mActionBar != null) {
            mActionBar.setVisibility(View.GONE);
        }
        if (null != mImmersionBar) {
            mImmersionBar.statusBarColor(R.color.colorBgTheme).init();
        }
    }

    @BindView(R.id.num)
    TextView mNum;
    /**
     * The count to resolve. It starts at 1 and changes only through btn_sub and btn_plus, which
     * stop it from going below 1.
     */
    private int num = 1;

    @Override
    protected void init() {
        // Without fragmentShow none of the header is filled in, not even the image or title.
        if(warehouseModel.getFragmentShow() ==null){
            return;
        }
        FrescoHelper.loadImage(mImage, warehouseModel.getIcon());
        mTitle.setText(warehouseModel.getGoodsName());
        mNumber.setText("数量：" + warehouseModel.getNum());
        // Per-unit value from fragmentShow. The total on the next line is derived from it and the
        // current num, which is 1 until the buttons change it.
        mPrice.setText("x" + warehouseModel.getFragmentShow().getNum());
        mMoneyAll.setText("x" + DeviceInfo.calculateTotal(String.valueOf(warehouseModel.getFragmentShow().getNum()), num));
    }

    @Override
    protected void initBundleData() {
        warehouseModel = (GoodsBean) getIntent().getSerializableExtra("item");
        if (warehouseModel == null) {
            warehouseModel = new GoodsBean();
        }
        btnBuy.setText("确认分解");
        //返回按钮监听
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFinshNoAnim();
            }
        });
    }

    @OnClick({R.id.btn_sub, R.id.btn_plus, R.id.btn_buy, R.id.layout_close})
    public void onClick(View view) {
        if (ActivityNavigator.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_sub:
                // Example: at num 3 minus gives 2 and the total is recomputed. At 1 a toast is
                // shown and num stays 1.
                if (num == 1) {
                    ToastUtils.show("分解数量最少为1");
                    return;
                }
                num--;
                mNum.setText(num + "");
                // The total is refreshed only when fragmentShow exists, the same condition init
                // uses.
                if (warehouseModel.getFragmentShow() != null)
                    mMoneyAll.setText("x" + DeviceInfo.calculateTotal(String.valueOf(warehouseModel.getFragmentShow().getNum()), num));
                break;
            case R.id.btn_plus:
                // The cap against the owned count applies only when isUnset returns false
                // for it. Owning 3 with num at 3, plus is rejected.
                if (!ActivityNavigator.isUnset(warehouseModel.getNum()) && num >= warehouseModel.getNum()) {
                    ToastUtils.show("分解数量不能大于持有数量");
                    return;
                }
                // The check above has passed, so the new count is shown and the total is
                // recomputed for it.
                num++;
                mNum.setText(num + "");
                if (warehouseModel.getFragmentShow() != null)
                    mMoneyAll.setText("x" + DeviceInfo.calculateTotal(String.valueOf(warehouseModel.getFragmentShow().getNum()), num));
                break;
            case R.id.btn_buy:
                Map<String, String> params = new HashMap<String, String>();
                // The request is keyed by getGoodsId rather than getId, and num is sent as a
                // decimal string. No confirmation step comes before the request.
                params.put("goodsId", warehouseModel.getGoodsId());
                params.put("num", num + "");
                mPresenter.onResolve(HttpUtils.buildSignedParams(params));
                break;
            case R.id.layout_close:
                backFinshNoAnim();
                break;
        }
    }

    @Override
    public void onResolveSuccess(Object o) {
        Bundle data = new Bundle();
        // Index 4 marks the resolve result. The screen then closes and RefreshProduct is posted.
        data.putInt("index", 4);
        ActivityNavigator.startActivity(this, ExtractSuccessActivity.class, data);
        finish();
        //发送刷新事件
        EventBus.getDefault().post(new RefreshProduct());
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure only shows the server message. num and the displayed total stay as they were.
        ToastUtils.show(msg);
    }
}
