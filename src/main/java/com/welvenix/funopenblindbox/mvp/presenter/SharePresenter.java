/*
 * Requests share information for the caller's parameter map and passes the single ShareInfoBean,
 * or the failure code and message, to the view. The model is created on first use, and both
 * callbacks check that a view is still attached before touching it.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ShareInfoBean;
import com.welvenix.funopenblindbox.listener.ShareContract;
import com.welvenix.funopenblindbox.mvp.model.ShareModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class SharePresenter extends ShareContract.Presenter {

    private ShareModel shareModel;

    @Override
    public void getShareInfo(Map<String, Object> map) {
        // Created once; later calls reuse the same instance.
        if (shareModel==null)shareModel = new ShareModel();
        HttpManager.getInstance().subscribe(shareModel.getShareInfo(map),new BaseObserver<ShareInfoBean>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(ShareInfoBean bean, String msg) {
                if (isViewAttached()){
                    baseMvpView.getShareInfoSuccess(bean);
                }
            }
        });
    }
}
