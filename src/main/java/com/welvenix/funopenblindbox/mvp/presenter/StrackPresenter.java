/*
 * Loads one StrackBean for the given parameters through StrackModel and passes it, or the failure
 * code and message, to the attached view. The model is created on the first request and reused.
 * Results that arrive after the view detaches are discarded by the isViewAttached checks.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.StrackBean;
import com.welvenix.funopenblindbox.listener.StrackContract;
import com.welvenix.funopenblindbox.mvp.model.StrackModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class StrackPresenter extends StrackContract.Presenter {

    private StrackModel strackModel;

    @Override
    public void getStrackList(Map<String, Object> params) {
        // Lazy creation, so repeated calls share one StrackModel.
        if (strackModel==null)strackModel  = new StrackModel();
        HttpManager.getInstance().subscribe(strackModel.getStrack(params),new BaseObserver<StrackBean>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(StrackBean bean, String msg) {
                if (isViewAttached()){
                    baseMvpView.getStrackSuccess(bean);
                }
            }
        });
    }
}
