/*
 * Turns goods-related actions into network requests and routes each reply back to one view. All
 * eight public methods follow the same path. Each creates the shared goodsModel if it is still
 * null and asks it for the request that matches the action. It passes that request to
 * HttpManager.getInstance().subscribe with a BaseObserver. The observer then calls either the
 * view's shared onFailure or the action's own success callback. Every callback first checks
 * isViewAttached(), so a reply that arrives while it is false is discarded. The success message
 * string is never forwarded to the view.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.BoxBean;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.PayInfoBean;
import com.welvenix.funopenblindbox.entity.PayShowBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;
import com.welvenix.funopenblindbox.listener.GoodsContract;
import com.welvenix.funopenblindbox.mvp.model.GoodsModle;
import com.welvenix.funopenblindbox.mvp.model.IGoodsModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class GoodsPresenter extends GoodsContract.Presenter {
    /**
     * One model instance serves all eight request methods. Whichever method runs first creates it,
     * and every later call reuses it rather than building a new GoodsModle.
     */
    private IGoodsModel goodsModel;

    /**
     * Requests the goods list with the caller's params passed through unchanged. A successful
     * reply reaches the view as a List<GoodsBean> through onGoodsListSuccess.
     */
    @Override
    public void onGoodsList(Map<String, Object> params) {
        // The lazy creation is repeated in each method because any of them may be the first one
        // called on this presenter.
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.getGoodsList(params),
                new BaseObserver<List<GoodsBean>>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        // The server's errorCode and errorMsg are passed on as given.
                        // HomePresenter.onFreeOpenBox differs here, because it overrides the code.
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<GoodsBean> t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onGoodsListSuccess(t);
                        }
                    }
                });
    }

    /**
     * Same flow and the same List<GoodsBean> element type as onGoodsList, but it uses the model's
     * props request and reports through onPropsListSuccess. The view can tell the two lists apart
     * only by which callback fires.
     */
    @Override
    public void onPropsList(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.getPropsList(params),
                new BaseObserver<List<GoodsBean>>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<GoodsBean> t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onPropsListSuccess(t);
                        }
                    }
                });
    }

    /**
     * The box listing differs from the goods lists in its element type. The observer is typed to
     * List<BoxBean>, which is the type handed to onBoxListSuccess.
     */
    @Override
    public void onBoxList(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.getBoxList(params),
                new BaseObserver<List<BoxBean>>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<BoxBean> t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onBoxListSuccess(t);
                        }
                    }
                });
    }

    /**
     * The chip list reuses GoodsBean elements and ends in onChipListSuccess.
     */
    @Override
    public void onChipList(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.getChipList(params),
                new BaseObserver<List<GoodsBean>>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<GoodsBean> t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onChipListSuccess(t);
                        }
                    }
                });
    }

    /**
     * Starts a payment request, and a PayInfoBean reply goes to payGoodsSuccess. A failed payment
     * request surfaces only through the shared onFailure and has no callback of its own.
     */
    @Override
    public void payGoods(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.payGoods(params),
                new BaseObserver<PayInfoBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(PayInfoBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.payGoodsSuccess(t);
                        }
                    }
                });
    }

    /**
     * On success the RecoveryBean goes to recoveryGoodsSuccess.
     */
    @Override
    public void recoveryGoods(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.recoveryGoods(params),
                new BaseObserver<RecoveryBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(RecoveryBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.recoveryGoodsSuccess(t);
                        }
                    }
                });
    }

    /**
     * Opens a box through goodsModel.openBox, and the OpenBoxBean goes to onOpenBoxSuccess.
     * HomePresenter.onFreeOpenBox is the counterpart: it calls freeOpenBox and rewrites the
     * failure code.
     */
    @Override
    public void onOpenBox(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.openBox(params),
                new BaseObserver<OpenBoxBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(OpenBoxBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onOpenBoxSuccess(t);
                        }
                    }
                });
    }

    /**
     * On success the PayShowBean goes to payShowGoodsSuccess.
     */
    @Override
    public void payShowGoods(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.payShowGoods(params),
                new BaseObserver<PayShowBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(PayShowBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.payShowGoodsSuccess(t);
                        }
                    }
                });
    }

}
