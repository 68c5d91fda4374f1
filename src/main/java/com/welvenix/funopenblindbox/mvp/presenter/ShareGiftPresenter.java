/*
 * Fetches a list of coupons through ShareGiftModel and hands it to the attached view. The model is
 * built on the first call and kept for later ones. HttpManager subscribes the request, and each
 * result reaches the view only while it is still attached, so replies that arrive after it
 * detaches are dropped.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.CouponBean;
import com.welvenix.funopenblindbox.listener.ShareGiftContract;
import com.welvenix.funopenblindbox.mvp.model.ShareGiftModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class ShareGiftPresenter extends ShareGiftContract.Presenter {

    /**
     * Created lazily in getShareGiftInfo and reused by every later request.
     */
    private ShareGiftModel shareGiftModel;

    @Override
    public void getShareGiftInfo(Map<String, Object> map) {
        if (shareGiftModel==null)shareGiftModel = new ShareGiftModel();
        HttpManager.getInstance().subscribe(shareGiftModel.getGiftcoupon(map),new BaseObserver<List<CouponBean>>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(List<CouponBean> couponBeans, String msg) {
                if (isViewAttached()){
                    baseMvpView.getShareInfoSuccess(couponBeans);
                }
            }
        });
    }
}
