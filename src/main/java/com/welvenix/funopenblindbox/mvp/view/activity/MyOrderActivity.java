/*
 * Shows the user's orders page by page: fetchData starts at page 1, the more button asks for the
 * next page, and each reply either replaces the list (page 1) or is appended to it. The page
 * number is the shared state. The click handler raises it before load sends it, and
 * onOrderListSuccess reads it to choose between replace and append, so each reply is treated as
 * the page last requested.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.MyOrderListAdapter;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.OrderList;
import com.welvenix.funopenblindbox.listener.MyOrderView;
import com.welvenix.funopenblindbox.mvp.presenter.MyOrderPresenter;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单：分页的订单列表，"加载更多" 取下一页；已发货的订单可查看物流。
 */
public class MyOrderActivity extends BaseHeadMvpActivity<MyOrderPresenter> implements MyOrderView {

    private MyOrderListAdapter mAdapter;
    private TextView mEmpty;
    private View mBtnMore;
    /**
     * Page last requested, starting at 1; load sends it and onOrderListSuccess reads it again to
     * decide how to merge the reply.
     */
    private int pageNum = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我的订单");
    }

    @Override
    protected void init() {
        mEmpty = findViewById(R.id.order_empty);
        mBtnMore = findViewById(R.id.order_btn_more);
        RecyclerView recyclerView = findViewById(R.id.order_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderListAdapter(new ArrayList<OrderList.ListBean>());
        recyclerView.setAdapter(mAdapter);
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum++;
                load();
            }
        });
    }

    @Override
    protected void fetchData() {
        // Going back to 1 makes the next reply replace the adapter's data instead of adding to
        // rows from an earlier fetch.
        pageNum = 1;
        load();
    }

    private void load() {
        Map<String, String> map = new HashMap<>();
        // Sent as a string, e.g. "2" after one click on the more button.
        map.put("pageNum", "" + pageNum);
        mPresenter.onOrderList(HttpUtils.buildSignedParams(map));
    }

    @Override
    public void onOrderListSuccess(OrderList data) {
        // A null reply or null list leaves the screen untouched, including the empty label and the
        // more button.
        if (data == null || data.getList() == null) return;
        if (pageNum == 1) {
            mAdapter.setNewData(data.getList());
        } else {
            mAdapter.addData(data.getList());
        }
        // Emptiness is judged over all rows in the adapter, not this page, so an empty later page
        // does not bring the empty label back once earlier pages have rows.
        mEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // The more button stays only while the server reports another page; after the last page it
        // disappears.
        mBtnMore.setVisibility(data.isHaveNext() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
