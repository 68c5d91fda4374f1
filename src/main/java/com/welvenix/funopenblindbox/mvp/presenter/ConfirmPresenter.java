/*
 * Backs order confirmation with three requests: creating the order, the extract call, and loading
 * the address list. Order creation and extract share one IComfirmOrderModel, and the address list
 * uses its own AddressModle; each is created on first use and reused. Every request is subscribed
 * through HttpManager, and its BaseObserver reports to the view only while isViewAttached holds.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.listener.ComfirmOrderContract;
import com.welvenix.funopenblindbox.mvp.model.AddressModle;
import com.welvenix.funopenblindbox.mvp.model.ComfirmOrderModel;
import com.welvenix.funopenblindbox.mvp.model.IComfirmOrderModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class ConfirmPresenter extends ComfirmOrderContract.Presenter{

    /**
     * Typed as the interface; filled with a ComfirmOrderModel by whichever of onComfirmOrder or
     * onExtract runs first.
     */
    private IComfirmOrderModel comfirmOrderModel;
    /**
     * Separate from the order model and created only when onGetAddressList first runs.
     */
    private AddressModle addressModel;

    @Override
    public void onComfirmOrder(Map<String, Object> fieldsMap) {
        if (comfirmOrderModel == null) {
            comfirmOrderModel = new ComfirmOrderModel();
        }
        // A successful create yields a ComfirmOrderRes that is passed unchanged to
        // onComfirmOrderSuccess; the message is dropped.
        HttpManager.getInstance().subscribe(comfirmOrderModel.goodsCreate(fieldsMap),
                new BaseObserver<ComfirmOrderRes>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ComfirmOrderRes comfirmOrderRes, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onComfirmOrderSuccess(comfirmOrderRes);
                        }
                    }
                });

    }

    @Override
    public void onExtract(Map<String, Object> fieldsMap) {
        if (comfirmOrderModel == null) {
            comfirmOrderModel = new ComfirmOrderModel();
        }
        // The extract reply payload is an untyped Object, handed to onExtractSuccess as received.
        HttpManager.getInstance().subscribe(comfirmOrderModel.extract(fieldsMap),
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
                            baseMvpView.onExtractSuccess(o);
                        }
                    }
                });
    }

    @Override
    public void onGetAddressList(Map<String, Object> fieldsMap) {
        if (addressModel == null) {
            addressModel = new AddressModle();
        }
        // Uses the same AddressModle call and view callback name as AddressPresenter, so on
        // success the view receives the same list of AddressData.
        HttpManager.getInstance().subscribe(addressModel.getAddressList(fieldsMap),
                new BaseObserver<List<AddressData>>() {
                    @Override
                    public void onSuccess(List<AddressData> data, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onGerAddressListSuccess(data);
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
}
