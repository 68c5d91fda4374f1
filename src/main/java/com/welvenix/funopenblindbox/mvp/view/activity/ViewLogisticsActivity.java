/*
 * Shows the tracking traces of one order. The "orderId" extra is read once and sent in a signed
 * request when data is fetched. The reply either fills the list through a ViewLogisticsAdapter or
 * shows the empty label.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.ViewLogisticsAdapter;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.StrackBean;
import com.welvenix.funopenblindbox.listener.StrackView;
import com.welvenix.funopenblindbox.mvp.presenter.StrackPresenter;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看物流："orderId" 订单的物流轨迹。
 */
public class ViewLogisticsActivity extends BaseHeadMvpActivity<StrackPresenter> implements StrackView {

    private RecyclerView mRecyclerView;
    private TextView mEmpty;
    private String orderId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_logistics;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("查看物流");
        // This is null when the extra is missing, and it is still put into the request map as is.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void init() {
        mRecyclerView = findViewById(R.id.logistics_recycler);
        mEmpty = findViewById(R.id.logistics_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void fetchData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        mPresenter.getStrackList(HttpUtils.buildSignedParams(map));
    }

    @Override
    public void getStrackSuccess(StrackBean data) {
        // A null reply, null traces and an empty trace list all count as empty.
        boolean empty = data == null || data.getTraces() == null || data.getTraces().isEmpty();
        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            // An adapter is set only when there are traces; an empty reply shows the label and
            // sets no adapter.
            mRecyclerView.setAdapter(new ViewLogisticsAdapter(data.getTraces(), this));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
