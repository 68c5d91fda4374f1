/*
 * Loads contact information for the view. onLookContact creates the ContactModel on its first
 * call, subscribes the model's observable through HttpManager, and forwards either the
 * ContactInfoBean or the failure code and message to the view.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ContactInfoBean;
import com.welvenix.funopenblindbox.listener.ContactPersonContract;
import com.welvenix.funopenblindbox.mvp.model.ContactModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class ContactPersonPresenter extends ContactPersonContract.Presenter {

    private ContactModel contactModel;
    @Override
    public void onLookContact(Map<String, Object> fieldsMap) {
        // Lazy creation keeps one model across repeated calls; it stays null until the first
        // request.
        if(contactModel==null){
            contactModel = new ContactModel();
        }

        HttpManager.getInstance().subscribe(contactModel.getContactInfo(fieldsMap),
                new BaseObserver<ContactInfoBean>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if(isViewAttached()){
                            baseMvpView.onFailure(code,errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ContactInfoBean contactInfoBean, String message) {
                        // The check drops the result if detachView cleared the view while the
                        // request was in flight.
                        if(isViewAttached()){
                            baseMvpView.onLookContactSuccess(contactInfoBean);
                        }
                    }
                });
    }
}
