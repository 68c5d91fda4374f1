/*
 * Sends collect requests and collected-goods list requests through one lazily created
 * GoodsCollectModel and reports each result to the attached view. Both methods go through
 * HttpManager.subscribe with a BaseObserver whose callbacks check isViewAttached before touching
 * the view, so replies that arrive after detachView are dropped.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.listener.CollectionContract;
import com.welvenix.funopenblindbox.mvp.model.GoodsCollectModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class CollectionPresenter extends CollectionContract.Presenter {

    /**
     * Shared by both methods; null until whichever of them runs first creates it.
     */
    private GoodsCollectModel goodsCollectModel;

    @Override
    public void onGoodsCollect(Map<String, Object> fieldsMap) {
        if (goodsCollectModel == null) {
            goodsCollectModel = new GoodsCollectModel();
        }
        // The collect call's payload is typed Object and is handed to onGoodsCollectSuccess
        // unchanged; the message is ignored.
        HttpManager.getInstance().subscribe(goodsCollectModel.getGoodsCollect(fieldsMap),
                new BaseObserver<Object>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onGoodsCollectSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void onGoodsList(Map<String, Object> fieldsMap) {
        if (goodsCollectModel == null) {
            goodsCollectModel = new GoodsCollectModel();
        }
        // The list reply is a list of ShoppingList.GoodsBean passed straight to
        // onGoodsListSuccess; any failure code and message go to the same onFailure as the collect
        // call.
        HttpManager.getInstance().subscribe(goodsCollectModel.getGoodsCollectList(fieldsMap),
                new BaseObserver<List<ShoppingList.GoodsBean>>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<ShoppingList.GoodsBean> goodsBeans, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onGoodsListSuccess(goodsBeans);
                        }
                    }
                });
    }
}
