/*
 * Lists the goods a chip can be composed into and sends a compose request for the one the user
 * picks. The chip comes in as a serialized GoodsBean under the "item" extra. initBundleData stores
 * it in warehouseModel and sets up the list, init shows its image, name and owned count, and
 * fetchData asks the presenter for the compose list keyed by the chip's id. The presenter answers
 * through the ComposeListener callbacks. onComposeListSuccess fills the adapter, and a tap on an
 * item's compose button sends that item's id. onComposeSuccess then opens the success screen and
 * closes this one.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.ChipComposeAdapter;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.ChipInfoBean;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.events.RefreshProduct;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.listener.ComposeListener;
import com.welvenix.funopenblindbox.mvp.presenter.ComposePresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 碎片界面-合成功能
 */
public class ChipComposeActivity extends BaseHeadMvpActivity<ComposePresenter> implements ComposeListener {

    @BindView(R.id.layout_close)
    View mLayoutClose;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ChipComposeAdapter mAdapter;
    @BindView(R.id.image)
    SimpleDraweeView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.number)
    TextView mNumber;
    /**
     * The chip being composed from. It starts as an empty bean so its getters have a receiver even
     * when the intent carries no "item" extra.
     */
    private GoodsBean warehouseModel = new GoodsBean();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chip_compose;
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChipComposeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Placeholder shown until the server answers. showDataUi switches it to layout_empty when
        // the returned list is empty.
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        //item子控件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is the goods list handed to setNewData in showDataUi, so each
                // position holds a GoodsBean.
                GoodsBean goodsBean = (GoodsBean) adapter.getData().get(position);
                if (view.getId() == R.id.btn_compose) {
                    toComposeGoods(goodsBean);
                }
            }
        });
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
        //请求数据
        Map<String, String> params = new HashMap<String, String>();
        // The compose list is requested for the chip's id. The map is wrapped by
        // HttpUtils.buildSignedParams before it reaches the presenter.
        params.put("fragmentId", warehouseModel.getId());
        mPresenter.onComposeList(HttpUtils.buildSignedParams(params));
    }

    @Override
    protected void init() {
        FrescoHelper.loadImage(mImage, warehouseModel.getIcon());
        mTitle.setText(warehouseModel.getName());
        mNumber.setText("拥有数量：" + warehouseModel.getNum());
    }

    @Override
    protected void initBundleData() {
        // When the extra is missing, the check below replaces the null with an empty bean so later
        // getters do not fail.
        warehouseModel = (GoodsBean) getIntent().getSerializableExtra("item");
        if (warehouseModel == null) {
            warehouseModel = new GoodsBean();
        }
        //返回按钮监听
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFinshNoAnim();
            }
        });
        initRecycler();
    }

    @OnClick({R.id.layout_close})
    public void onClick(View view) {
        if (view.getId() == R.id.layout_close) {
            backFinshNoAnim();
        }
    }

    @Override
    public void onComposeListSuccess(ChipInfoBean composeModel) {
        showDataUi(composeModel);
    }

    /**
     * 处理ui逻辑
     */
    private void showDataUi(ChipInfoBean composeModel) {
        // A null response or a null goods list leaves the adapter untouched, so whatever it showed
        // before stays on screen.
        if (composeModel == null) {
            return;
        }
        if (composeModel.getGoods() == null) {
            return;
        }
        List<GoodsBean> temps = composeModel.getGoods();
        // Example: with 3 goods the header views are removed and 3 rows are shown. With 0 goods
        // the empty view becomes layout_empty and the adapter gets the empty list.
        if (temps.size() > 0) {
            mAdapter.removeAllHeaderView();
        } else {
            mAdapter.setEmptyView(R.layout.layout_empty);
        }
        mAdapter.setNewData(temps);
    }

    /**
     * 合成
     */
    private void toComposeGoods(GoodsBean item) {
        Map<String, String> params = new HashMap<String, String>();
        // Composing sends the target goods' own id, not the chip's id used as fragmentId for the
        // list request.
        params.put("goodsId", item.getId());
        mPresenter.onCompose(HttpUtils.buildSignedParams(params));
    }

    @Override
    public void onComposeSuccess(Object o) {
        Bundle data = new Bundle();
        // Tells ExtractSuccessActivity which result to show. Compose passes 6, gift 5 and resolve
        // 4.
        data.putInt("index", 6);
        ActivityNavigator.startActivity(this, ExtractSuccessActivity.class, data);
        // This screen closes after starting the success screen. The RefreshProduct event posted
        // next lets subscribers reload product data.
        finish();
        //发送刷新事件
        EventBus.getDefault().post(new RefreshProduct());
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure only shows the server message. The list and chip display stay as they are.
        ToastUtils.show(msg);
    }
}
