/*
 * Fetches a coupon list for the view. getCouponList builds the model on first use and hands its
 * request to the shared HttpManager subscriber. The reply reaches the view either as the parsed
 * CouponListBean or as the error code and message.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.CouponListBean;
import com.welvenix.funopenblindbox.listener.CouponContract;
import com.welvenix.funopenblindbox.mvp.model.CouponModel;
import com.welvenix.funopenblindbox.mvp.model.ICouponModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class CouponPresenter extends CouponContract.Presenter {

    /**
     * Stays null until the first getCouponList call creates it, and later calls reuse that same
     * instance.
     */
    private ICouponModel couponModel;

    @Override
    public void getCouponList(Map<String, Object> params) {
        if (couponModel == null) {
            couponModel = new CouponModel();
        }
        HttpManager.getInstance().subscribe(couponModel.getCouponList(params),
                new BaseObserver<CouponListBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        // If isViewAttached() is false, the result is dropped without any view
                        // call; the success path below follows the same rule.
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(CouponListBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.getCouponListSuccess(t);
                        }
                    }
                });
    }

}
