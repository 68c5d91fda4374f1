/*
 * Serves the shopping screens: categories, filter options, search results, a goods list, a goods
 * detail and collecting a goods item. Each is a single network call whose result goes to a
 * matching view callback. Three models back these calls, each created by the first call that needs
 * it and then kept. shoppingModel is shared by four methods, so each of them checks for null,
 * since any may run first. Every reply is forwarded only while a view is attached, and all
 * failures go through the one onFailure callback with the server code and message.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.FilterBean;
import com.welvenix.funopenblindbox.entity.SearchData;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.listener.ShoppingContract;
import com.welvenix.funopenblindbox.mvp.model.FilterModel;
import com.welvenix.funopenblindbox.mvp.model.GoodsCollectModel;
import com.welvenix.funopenblindbox.mvp.model.IShoppingModel;
import com.welvenix.funopenblindbox.mvp.model.KindModel;
import com.welvenix.funopenblindbox.mvp.model.ShoppingModle;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class ShoppingPresenter extends ShoppingContract.Presenter {

    /**
     * Declared as the interface but always filled with ShoppingModle; it backs the categories,
     * search, shopping list and detail requests.
     */
    private IShoppingModel shoppingModel;
    /**
     * Used only by onGoodsCollect.
     */
    private GoodsCollectModel goodsCollectModel;
    /**
     * Used only by onGetFilter.
     */
    private FilterModel filterModel;


    @Override
    public void onGetCategorys(Map<String, Object> params) {
        // The null check is repeated in every method that uses shoppingModel, so whichever of them
        // is called first builds it.
        if (shoppingModel==null)shoppingModel = new ShoppingModle();
        HttpManager.getInstance().subscribe(shoppingModel.getCategorys(params),new BaseObserver<List<KindModel>>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(List<KindModel> kindModels, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetCategorysuccess(kindModels);
                }
            }
        });
    }

    @Override
    public void onGetFilter(Map<String, Object> params) {
        if (filterModel==null)filterModel = new FilterModel();
        // The server message is the second argument and is not passed on.
        HttpManager.getInstance().subscribe(filterModel.getFilter(params),new BaseObserver<FilterBean>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(FilterBean filterBean, String message) {
                if (isViewAttached()){
                    baseMvpView.onGetFilterSuccess(filterBean);
                }
            }
        });
    }

    @Override
    public void onGetSearch(Map<String, Object> params) {
        if (shoppingModel==null)shoppingModel = new ShoppingModle();
        // Search uses the same shoppingModel instance as categories, list and detail, so one model
        // object serves all four requests.
        HttpManager.getInstance().subscribe(shoppingModel.getSearch(params),new BaseObserver<SearchData>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(SearchData searchData, String message) {
                if (isViewAttached()){
                    baseMvpView.onGetSearchSuccess(searchData);
                }
            }
        });
    }

    @Override
    public void onGetShopping(Map<String, Object> params) {
        if (shoppingModel==null)shoppingModel = new ShoppingModle();
        HttpManager.getInstance().subscribe(shoppingModel.getShopping(params),new BaseObserver<ShoppingList>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(ShoppingList shoppingBeans, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetShoppingSuccess(shoppingBeans);
                }
            }
        });
    }

    @Override
    public void onGetShoppingDetail(Map<String, Object> params) {
        if (shoppingModel==null)shoppingModel = new ShoppingModle();
        // The ShoppingDetail reaches the view through onGetShoppingDetailSsuccess; that callback
        // name must match the view interface exactly.
        HttpManager.getInstance().subscribe(shoppingModel.getDetail(params),new BaseObserver<ShoppingDetail>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(ShoppingDetail detailBean, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetShoppingDetailSsuccess(detailBean);
                }
            }
        });
    }

    @Override
    public void onGoodsCollect(Map<String, Object> params) {
        if (goodsCollectModel==null)goodsCollectModel = new GoodsCollectModel();
        // The collect reply is typed only as Object, so the view must inspect or ignore its
        // content itself.
        HttpManager.getInstance().subscribe(goodsCollectModel.getGoodsCollect(params),new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object collectbean, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGoodsCollectSuccess(collectbean);
                }
            }
        });
    }
}
