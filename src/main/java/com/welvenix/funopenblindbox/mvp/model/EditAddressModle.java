/*
 * Implements IEditAdressModel: EditAddressList calls the service's editAddress and delAddressList
 * calls delAddress, so the interface names differ from the service methods they reach.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class EditAddressModle implements IEditAdressModel {
    @Override
    public Observable<BaseResponse<Object>> EditAddressList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().editAddress(map);
    }

    @Override
    public Observable<BaseResponse<Object>> delAddressList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().delAddress(map);
    }
}
