/*
 * Lists goods for a category, a filter or a search keyword. The query is kept in listParams and
 * the searching flag, which loadList reads to choose between onGetShopping and onGetSearch; each
 * change of query, each collect result and each MallRefreshEvent runs loadList again. Categories
 * load once in fetchData, and the first is chosen automatically. Tapping a goods row fetches its
 * detail, checks the first value of each attribute and shows the detail panel. The buy button then
 * asks for addresses, orders with the first one and the checked sku ids, and pays through
 * GoodsPresenter.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.ProductListAdapter;
import com.welvenix.funopenblindbox.adapter.ProductSaerListAdapter;
import com.welvenix.funopenblindbox.adapter.ScaleAdapter;
import com.welvenix.funopenblindbox.adapter.ServiceListAdapter_Left;
import com.welvenix.funopenblindbox.adapter.ServiceListAdapter_Right;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.dialog.MallBottomDialog;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.FilterBean;
import com.welvenix.funopenblindbox.entity.MenuStateBean;
import com.welvenix.funopenblindbox.entity.SearchData;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.events.MallRefreshEvent;
import com.welvenix.funopenblindbox.listener.ConfirmView;
import com.welvenix.funopenblindbox.listener.ShoppingView;
import com.welvenix.funopenblindbox.mvp.model.KindModel;
import com.welvenix.funopenblindbox.mvp.presenter.ConfirmPresenter;
import com.welvenix.funopenblindbox.mvp.presenter.GoodsPresenter;
import com.welvenix.funopenblindbox.mvp.presenter.ShoppingPresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城：左侧分类、右侧子分类、商品列表（收藏）、筛选、搜索、商品详情（规格）与购买。
 * Buying goes through a second presenter, ConfirmPresenter (address list, goodsCreate), attached to
 * a small inner ConfirmView, then a third, GoodsPresenter (payGoods), whose answer PayGoodsView shows.
 */
public class MallActivity extends BaseHeadMvpActivity<ShoppingPresenter> implements ShoppingView, View.OnClickListener {

    private RecyclerView mRvLeft;
    private RecyclerView mRvRight;
    private RecyclerView mRvGoods;
    private RecyclerView mRvScale;
    private EditText mEtSearch;
    /**
     * The detail panel; a detail answer shows it and the close button hides it.
     */
    private View mDetail;
    private TextView mDetailName;
    private TextView mDetailPrice;
    private ServiceListAdapter_Left mLeftAdapter;
    private ConfirmPresenter confirmPresenter;
    private GoodsPresenter goodsPresenter;
    /**
     * The list request in force: category and filter, or a search keyword (then searching is true).
     */
    private final Map<String, String> listParams = new HashMap<>();
    /**
     * True only after a search with a non-empty keyword. The category, "all" and filter choices
     * set it back to false.
     */
    private boolean searching;
    /**
     * Set when a row is tapped, before the detail arrives, and sent as goodsId when buying.
     */
    private String detailGoodsId;
    /**
     * The latest detail received; skuIds reads the check marks stored on its sku values.
     */
    private ShoppingDetail detail;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("商城");
    }

    @Override
    protected void init() {
        mRvLeft = findViewById(R.id.mall_rv_left);
        mRvRight = findViewById(R.id.mall_rv_right);
        mRvGoods = findViewById(R.id.mall_rv_goods);
        mRvScale = findViewById(R.id.mall_rv_scale);
        mEtSearch = findViewById(R.id.mall_et_search);
        mDetail = findViewById(R.id.mall_detail);
        mDetailName = findViewById(R.id.mall_detail_name);
        mDetailPrice = findViewById(R.id.mall_detail_price);
        for (RecyclerView rv : new RecyclerView[]{mRvLeft, mRvRight, mRvGoods, mRvScale}) {
            rv.setLayoutManager(new LinearLayoutManager(this));
        }
        int[] ids = {R.id.mall_btn_search, R.id.mall_btn_filter, R.id.mall_btn_all, R.id.mall_btn_buy, R.id.mall_btn_detail_close};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        confirmPresenter = new ConfirmPresenter();
        confirmPresenter.attachView(new MallConfirmView());
        goodsPresenter = new GoodsPresenter();
        goodsPresenter.attachView(new PayGoodsView());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void fetchData() {
        // The first list request goes out with empty listParams, so it carries no category, filter
        // or keyword.
        mPresenter.onGetCategorys(HttpUtils.buildSignedParams(new HashMap<String, String>()));
        loadList();
    }

    private void loadList() {
        // Each call signs the current listParams, so the request follows whatever query was set
        // last.
        if (searching) {
            mPresenter.onGetSearch(HttpUtils.buildSignedParams(listParams));
        } else {
            mPresenter.onGetShopping(HttpUtils.buildSignedParams(listParams));
        }
    }

    @Subscribe
    public void onMallRefresh(MallRefreshEvent event) {
        loadList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mall_btn_search) {
            // Empty or whitespace-only input shows a toast and keeps the current list.
            String keyword = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show("请输入搜索内容");
                return;
            }
            // A search replaces any category or filter, so only keyword is sent.
            listParams.clear();
            listParams.put("keyword", keyword);
            searching = true;
            loadList();
        } else if (id == R.id.mall_btn_all) {
            // Clears category, filter and keyword to return to the unfiltered list.
            listParams.clear();
            searching = false;
            loadList();
        } else if (id == R.id.mall_btn_filter) {
            mPresenter.onGetFilter(HttpUtils.buildSignedParams(new HashMap<String, String>()));
        } else if (id == R.id.mall_btn_detail_close) {
            mDetail.setVisibility(View.GONE);
        } else if (id == R.id.mall_btn_buy) {
            confirmPresenter.onGetAddressList(HttpUtils.buildSignedParams(new HashMap<String, String>()));
        }
    }

    private void collect(String goodsId, int isCollect) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // The flag is the opposite of the current state. isCollect 1 sends "0" and any other value
        // sends "1", so an uncollected item with isCollect 0 sends "1".
        map.put("flag", isCollect == 1 ? "0" : "1");
        mPresenter.onGoodsCollect(HttpUtils.buildSignedParams(map));
    }

    private void openDetail(String goodsId) {
        // Stored now; a later buy sends this id as goodsId.
        detailGoodsId = goodsId;
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        mPresenter.onGetShoppingDetail(HttpUtils.buildSignedParams(map));
    }

    @Override
    public void onGetCategorysuccess(final List<KindModel> list) {
        // A null list becomes an empty adapter, so selectCategory always has data to index.
        mLeftAdapter = new ServiceListAdapter_Left(list == null ? new ArrayList<KindModel>() : list);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory(position);
            }
        });
        mRvLeft.setAdapter(mLeftAdapter);
        // Shows the first category's sub categories. No list request is made here, so the goods
        // list stays as fetchData loaded it.
        if (!mLeftAdapter.getData().isEmpty()) selectCategory(0);
    }

    /**
     * Checks one category and lists its sub categories on the right.
     */
    private void selectCategory(int position) {
        List<KindModel> kinds = mLeftAdapter.getData();
        // Only the chosen position is checked; every other category is unchecked.
        for (int i = 0; i < kinds.size(); i++) {
            kinds.get(i).setCheck(i == position);
        }
        mLeftAdapter.notifyDataSetChanged();
        List<KindModel.ChildsBean> childs = kinds.get(position).getChilds();
        // The right list is rebuilt for each category, and a null child list shows as empty.
        final ServiceListAdapter_Right right = new ServiceListAdapter_Right(this, childs == null ? new ArrayList<KindModel.ChildsBean>() : childs);
        right.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a sub category drops any keyword and filter and lists by categoryId
                // alone.
                listParams.clear();
                listParams.put("categoryId", right.getData().get(position).getId());
                searching = false;
                loadList();
            }
        });
        mRvRight.setAdapter(right);
    }

    @Override
    public void onGetFilterSuccess(FilterBean data) {
        if (data == null) return;
        MallBottomDialog dialog = new MallBottomDialog(this).build().setMenus(data.getMoney(), data.getPrice());
        dialog.setOnMenuSelectedListener(new MallBottomDialog.OnMenuSelectedListener() {
            @Override
            public void onMenuSelected(MenuStateBean bean, int group) {
                // group 0 = 趣豆 (money) range, group 1 = price range; an empty value clears the filter.
                listParams.remove("money");
                listParams.remove("price");
                if (!TextUtils.isEmpty(bean.getValue())) {
                    listParams.put(group == 0 ? "money" : "price", bean.getValue());
                }
                // categoryId is kept, so the filter narrows the chosen sub category and leaves
                // search mode. For example, categoryId 3 plus a price choice sends categoryId and
                // price.
                searching = false;
                listParams.remove("keyword");
                loadList();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetShoppingSuccess(ShoppingList data) {
        // Null data or a null goods list shows an empty list.
        showGoods(new ProductListAdapter(data == null || data.getGoods() == null
                ? new ArrayList<ShoppingList.GoodsBean>() : data.getGoods(), this));
    }

    @Override
    public void onGetSearchSuccess(SearchData data) {
        showGoods(new ProductSaerListAdapter(data == null || data.getGoods() == null
                ? new ArrayList<SearchData.GoodsBean>() : data.getGoods(), this));
    }

    /**
     * A row opens the detail; its collect mark collects or uncollects.
     */
    private void showGoods(final BaseQuickAdapter<? extends ShoppingList.GoodsBean, ?> adapter) {
        // Both listeners read adapter.getData() at tap time, so they act on the item that row
        // shows now.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                openDetail(adapter.getData().get(position).getId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                ShoppingList.GoodsBean item = adapter.getData().get(position);
                // Sends the toggle for the item's current state; the list reloads once the server
                // answers.
                collect(item.getId(), item.getIsCollect());
            }
        });
        mRvGoods.setAdapter(adapter);
    }

    @Override
    public void onGetShoppingDetailSsuccess(ShoppingDetail data) {
        if (data == null) return;
        detail = data;
        // A null sku list counts as no attributes, so the panel shows no scale rows and the order
        // gets an empty skuId.
        List<ShoppingDetail.SkuBean> sku = data.getSku() == null ? new ArrayList<ShoppingDetail.SkuBean>() : data.getSku();
        // The first value of each attribute starts checked, so an order always names one per attribute.
        for (ShoppingDetail.SkuBean s : sku) {
            if (s.getValues() != null && !s.getValues().isEmpty()) s.getValues().get(0).setIsCheck(true);
        }
        mDetailName.setText(data.getName());
        mDetailPrice.setText(data.getMoney() + " 趣豆 / ¥ " + data.getPrice());
        mRvScale.setAdapter(new ScaleAdapter(sku));
        mDetail.setVisibility(View.VISIBLE);
    }

    /**
     * 选中的规格 id，逗号分隔
     */
    private String skuIds() {
        StringBuilder builder = new StringBuilder();
        // With no detail or no sku, the skuId sent is empty.
        if (detail == null || detail.getSku() == null) return "";
        for (ShoppingDetail.SkuBean s : detail.getSku()) {
            if (s.getValues() == null) continue;
            // Only the first checked value of each attribute counts, and attributes with nothing
            // checked add nothing. For example, a colour with value 11 checked and a size with 23
            // checked give "11,23".
            for (ShoppingDetail.SkuBean.ValuesBean v : s.getValues()) {
                if (v.getIsCheck()) {
                    if (builder.length() > 0) builder.append(",");
                    builder.append(v.getId());
                    break;
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onGoodsCollectSuccess(Object o) {
        // Reloads with the same listParams so the collect marks refresh.
        loadList();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        // init always registers, so this unregisters without a flag.
        EventBus.getDefault().unregister(this);
        if (confirmPresenter != null) confirmPresenter.detachView();
        if (goodsPresenter != null) goodsPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 购买：取第一个收货地址下单（goodsCreate），再支付（payGoods），计费替身回答未支付。
     */
    private class MallConfirmView implements ConfirmView {

        @Override
        public void onGerAddressListSuccess(List<AddressData> list) {
            // With no address, no order is placed and the user is sent to address management
            // instead.
            if (list == null || list.isEmpty()) {
                ToastUtils.show("请先添加收货地址");
                ActivityNavigator.startActivity(MallActivity.this, AddressManageActivity.class);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", detailGoodsId);
            map.put("skuId", skuIds());
            // Always orders to the first address in the list, with quantity one.
            map.put("addressId", list.get(0).getId());
            map.put("num", "1");
            confirmPresenter.onComfirmOrder(HttpUtils.buildSignedParams(map));
        }

        @Override
        public void onComfirmOrderSuccess(ComfirmOrderRes data) {
            if (data == null) return;
            Map<String, String> map = new HashMap<>();
            map.put("orderId", data.getOrderId());
            // The payment answer goes to the PayGoodsView attached in init.
            goodsPresenter.payGoods(HttpUtils.buildSignedParams(map));
        }

        @Override
        public void onExtractSuccess(Object o) {
        }

        @Override
        public void onFailure(int code, String msg) {
            ToastUtils.show(msg);
        }
    }
}
