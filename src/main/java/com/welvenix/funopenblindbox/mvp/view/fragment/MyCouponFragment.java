/*
 * Shows a paged, pull-to-refresh list of coupons of one type, and opens MainActivity when a child
 * view in a row is tapped. newInstance stores the type in the arguments, and initView reads it
 * back and wires up the list. fetchData starts the first load through onRefresh. Each request
 * sends type and pageNum, signed by HttpUtils.buildSignedParams, to CouponPresenter, and the
 * answer comes back through getCouponListSuccess or onFailure. pageNum is the shared cursor:
 * onRefresh sets it to 1, load-more raises it, and a failed later page lowers it again.
 */
package com.welvenix.funopenblindbox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.MyCouponAdapter;
import com.welvenix.funopenblindbox.base.BaseMvpFragment;
import com.welvenix.funopenblindbox.entity.CouponBean;
import com.welvenix.funopenblindbox.entity.CouponListBean;
import com.welvenix.funopenblindbox.listener.CouponRequestCallback;
import com.welvenix.funopenblindbox.mvp.presenter.CouponPresenter;
import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponFragment extends BaseMvpFragment<CouponPresenter> implements SwipeRefreshLayout.OnRefreshListener, CouponRequestCallback {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.container)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Rows handed to the adapter. onRefresh empties the list and the first page is appended to it.
     */
    List<CouponBean> mList = new ArrayList<>();
    private MyCouponAdapter mAdapter;

    /**
     * Stays 0 until initView copies the argument, so a request made earlier sends type 0.
     */
    private int type = 0;
    /**
     * Number of the page most recently requested, starting at 1.
     */
    private int pageNum = 1;


    /**
     * The type travels in the arguments Bundle under the key "type", which initView reads back.
     */
    public static MyCouponFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void fetchData() {
        onRefresh();
    }


    @Override
    public void getCouponListSuccess(CouponListBean couponListBean) {
        // The spinner is stopped whether or not the response holds a list. The field is null once
        // the view bindings are cleared, hence the check.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A null response or null list leaves the rows and the load-more footer as they were.
        if (couponListBean!=null&&couponListBean.getList()!=null){
            // Page 1 fills the list that onRefresh has just cleared; any later page is appended
            // through the adapter.
            if (pageNum == 1) {
                mList.addAll(couponListBean.getList());
                mAdapter.setNewData(mList);
            } else {
                mAdapter.addData(couponListBean.getList());
            }
            // isHaveNext decides whether the footer keeps offering another page or shows the end
            // of the list.
            if (couponListBean.isHaveNext()) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
            // When rows are present, headers are removed; an empty result shows the layout_empty
            // view instead.
            if (mList.size() > 0) {
                mAdapter.removeAllHeaderView();
            } else {
                mAdapter.setEmptyView(R.layout.layout_empty);
            }
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.base_recyclerview;
    }

    @Override
    protected void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        // Relies on the arguments set by newInstance; without them this throws
        // NullPointerException.
        type = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyCouponAdapter(mList, getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Binding the adapter to the RecyclerView lets setEmptyView inflate the empty layout from
        // its id.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's jumpBoxId is passed to MainActivity under the key "jumpBoxId".
                CouponBean data = (CouponBean)adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("jumpBoxId",data.getJumpBoxId());
                ActivityNavigator.startActivity(getContext(), MainActivity.class,bundle);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the request, so getCouponListSuccess sees a value above
                // 1 and appends. If the request fails, onFailure takes the raise back.
                pageNum++;
                Map<String, String> map = new HashMap<>();
                map.put("type", "" + type);
                map.put("pageNum", "" + pageNum);
                mPresenter.getCouponList(HttpUtils.buildSignedParams(map));
            }
        }, mRecyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * errorCode is not used. The message is shown and the refresh spinner is stopped. A failed
     * next page is handed back, so the next load-more asks for it again.
     */
    @Override
    public void onFailure(int errorCode, String msg) {
        ToastUtils.show(msg);
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A failed first page has nothing to roll back, and the list stays as onRefresh left it:
        // empty.
        if (pageNum > 1) {
            pageNum--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The cursor is reset and the rows are emptied before the request, so the answer is
        // handled as page 1.
        pageNum = 1;
        // Guards a call made before initView has created the adapter.
        if (mList != null && mAdapter != null) {
            mList.clear();
            mAdapter.setNewData(mList);
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("pageNum", "" + pageNum);
        mPresenter.getCouponList(HttpUtils.buildSignedParams(map));
    }
}
