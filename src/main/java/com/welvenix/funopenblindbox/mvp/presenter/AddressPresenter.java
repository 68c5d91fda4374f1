/*
 * Carries out the address screen's list, add, delete and edit requests. Each method lazily creates
 * its model, hands the model's observable and a BaseObserver to HttpManager.subscribe, and relays
 * the outcome to the attached view. Listing and adding share one AddressModle; deleting and
 * editing share one IEditAdressModel. Each model is created on first use and reused later. Every
 * callback checks isViewAttached first, so results arriving after the view was detached are
 * dropped.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.listener.AddressContract;
import com.welvenix.funopenblindbox.mvp.model.AddressModle;
import com.welvenix.funopenblindbox.mvp.model.EditAddressModle;
import com.welvenix.funopenblindbox.mvp.model.IEditAdressModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class AddressPresenter extends AddressContract.Presenter {

    /**
     * Created on the first call to onGetAddressList or onPutAddressList and kept for both; null
     * until then.
     */
    private AddressModle addressModel;
    /**
     * Held through the IEditAdressModel interface; onDelAddressList and onEditAddressList create
     * an EditAddressModle on first use and share it.
     */
    private IEditAdressModel editAddressModel;
    @Override
    public void onGetAddressList(Map<String, Object> fieldsMap) {
        // Only the first call of either the list or the put method builds the model; later calls
        // reuse it.
        if (addressModel == null) {
            addressModel = new AddressModle();
        }
        HttpManager.getInstance().subscribe(addressModel.getAddressList(fieldsMap),
                new BaseObserver<List<AddressData>>() {
                    @Override
                    public void onSuccess(List<AddressData> addressBeans, String message) {
                        // detachView may have cleared the view while the request ran; without this
                        // check baseMvpView would be null here.
                        if (isViewAttached()) {
                            baseMvpView.onGerAddressListSuccess(addressBeans);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onPutAddressList(Map<String, Object> fieldsMap) {
        if (addressModel == null) {
            addressModel = new AddressModle();
        }
        // Only the payload is passed on to onPutAddressSuccess; the message argument is ignored.
        HttpManager.getInstance().subscribe(addressModel.putAddress(fieldsMap),
                new BaseObserver<Object>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onPutAddressSuccess(o);
                        }
                    }
                });
    }

    @Override
    public void onDelAddressList(Map<String, Object> fieldsMap) {
        if (editAddressModel == null) {
            editAddressModel = new EditAddressModle();
        }
        // Failures from all four requests go to the same onFailure on the view, so the callback
        // alone does not tell the view which request failed.
        HttpManager.getInstance().subscribe(editAddressModel.delAddressList(fieldsMap),
                new BaseObserver<Object>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onDelAddressSuccess(o);
                        }
                    }
                });
    }

    @Override
    public void onEditAddressList(Map<String, Object> fieldsMap) {
        if (editAddressModel == null) {
            editAddressModel = new EditAddressModle();
        }
        HttpManager.getInstance().subscribe(editAddressModel.EditAddressList(fieldsMap),
                new BaseObserver<Object>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onEditAddressSuccess(o);
                        }
                    }
                });
    }
}
