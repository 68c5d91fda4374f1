/*
 * Serves the preview screen: loading the goods preview list, creating a box order, collecting
 * goods, and fetching the pre-open roll list. Three lazily created models are used. The box model
 * is shared between creating an order and pre-open info. Every call subscribes through HttpManager
 * and forwards success data or the failure code and message to the view, only while one is
 * attached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.GoodsPreviewBean;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.listener.PreviewContract;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.BoxCreateModel;
import com.welvenix.funopenblindbox.mvp.model.GoodsCollectModel;
import com.welvenix.funopenblindbox.mvp.model.IPreviewModel;
import com.welvenix.funopenblindbox.mvp.model.PreviewModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class PreviewPresenter extends PreviewContract.Presenter {
    /**
     * Used only by onPreviewList.
     */
    private IPreviewModel previewModel;
    /**
     * Shared by onGetBoxCreate and preOpenBoxInfo; whichever runs first creates it.
     */
    private BoxCreateModel boxCreateModel;
    /**
     * Used only by onGoodsCollect.
     */
    private GoodsCollectModel goodsCollectModel;
    @Override
    public void onPreviewList(Map<String, Object> map) {
        if (previewModel==null)
            previewModel=new PreviewModel();
        HttpManager.getInstance().subscribe(previewModel.getPreviewList(map), new BaseObserver<List<GoodsPreviewBean>>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(List<GoodsPreviewBean> data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onPreviewListSuccess(data);
                }
            }
        });
    }

    @Override
    public void onGetBoxCreate(Map<String, Object> map) {
        if (boxCreateModel==null)
            boxCreateModel=new BoxCreateModel();
        // A created box order comes back as ComfirmOrderRes.
        HttpManager.getInstance().subscribe(boxCreateModel.getBoxCreate(map), new BaseObserver<ComfirmOrderRes>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(ComfirmOrderRes data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetBoxCreateSuccess(data);
                }
            }
        });
    }

    @Override
    public void onGoodsCollect(Map<String, Object> map) {
        if (goodsCollectModel==null)
            goodsCollectModel=new GoodsCollectModel();
        // The collect result is passed through as a plain Object.
        HttpManager.getInstance().subscribe(goodsCollectModel.getGoodsCollect(map), new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGoodsCollectSuccess(data);
                }
            }
        });
    }

    @Override
    public void preOpenBoxInfo(Map<String, Object> map) {
        // Reuses the same model instance onGetBoxCreate may already have made.
        if (boxCreateModel==null)
            boxCreateModel=new BoxCreateModel();
        // The pre-open info arrives as a list of RollBean entries.
        HttpManager.getInstance().subscribe(boxCreateModel.preOpenBoxInfo(map), new BaseObserver<List<RollBean>>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(List<RollBean> data, String msg) {
                if (isViewAttached()){
                baseMvpView.preOpenBoxInfoSuccess(data);
            }
            }
        });
    }
}
