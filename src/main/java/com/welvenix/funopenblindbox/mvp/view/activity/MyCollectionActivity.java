/*
 * Shows the user's collected goods in a swipe-to-refresh list backed by CollectionPresenter. A
 * refresh empties the list and adapter, then asks the presenter for the goods list with signed
 * parameters. The result arrives in onGoodsListSuccess and is displayed by showDataUi. Tapping the
 * rl_keep child of a row sends a collect request with flag "0"; on success the list reloads and a
 * MallRefreshEvent is posted on the default EventBus. Failures show the message as a toast and
 * stop the refresh spinner.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.MyCollectionAdapter;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.events.MallRefreshEvent;
import com.welvenix.funopenblindbox.listener.CollectionView;
import com.welvenix.funopenblindbox.mvp.presenter.CollectionPresenter;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 收藏列表
 */
public class MyCollectionActivity extends BaseHeadMvpActivity<CollectionPresenter> implements SwipeRefreshLayout.OnRefreshListener, CollectionView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Shared by onRefresh, which clears it, and showDataUi, which appends each loaded result to
     * it.
     */
    List<ShoppingList.GoodsBean> mList = new ArrayList<>();
    private MyCollectionAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("我的收藏");
    }

    @Override
    protected void fetchData() {
        // The initial load goes through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void init() {
        mSwipeContainer.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyCollectionAdapter(mList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data by position, so it matches what
                // is on screen even after setNewData has replaced the list.
                ShoppingList.GoodsBean goodsBean = (ShoppingList.GoodsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_keep:
                        Map<String, String> params = new HashMap<>();
                        params.put("goodsId", String.valueOf(goodsBean.getId()));
                        // goodsId is sent as a string, and HttpUtils.buildSignedParams builds the
                        // final request map from these entries.
                        params.put("flag", "0");
                        mPresenter.onGoodsCollect(HttpUtils.buildSignedParams(params));
                        break;
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fresco's image pipeline is paused while the list moves and resumed once
                // scrolling stops, so image loads wait until the list is still.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 如果停止滚动（静止状态）
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the top of the first attached child, or 0 when there is none. For
                // example, a row scrolled 30px above the edge gives -30, which disables
                // pull-to-refresh so a downward drag scrolls the list instead.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeContainer.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.show(message);
        // mSwipeContainer is null once unbind has cleared it, so a late failure callback would
        // otherwise throw.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onGoodsListSuccess(List<ShoppingList.GoodsBean> list) {
        showDataUi(list);
    }

    @Override
    public void onGoodsCollectSuccess(Object o) {
        // Reloads from the server rather than removing the row locally, and the event tells other
        // subscribers that the collection state changed.
        onRefresh();
        EventBus.getDefault().post(new MallRefreshEvent());
    }

    private void showDataUi(List<ShoppingList.GoodsBean> list) {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A null result is treated as an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        mList.addAll(list);
        // Header views are dropped when items exist; otherwise the empty view is switched to
        // layout_empty.
        if (mList.size() > 0) {
            mAdapter.removeAllHeaderView();
        } else {
            mAdapter.setEmptyView(R.layout.layout_empty);
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void onRefresh() {
        // Guards against a call made before init has created the adapter. Clearing first makes the
        // reload replace the list rather than extend it.
        if (mList != null && mAdapter != null) {
            mList.clear();
            mAdapter.setNewData(mList);
        }
        mPresenter.onGoodsList(HttpUtils.buildSignedParams(new HashMap<>()));
    }
}
