/*
 * Implements IAdressModel by forwarding the address list query and the address put request to the
 * API service; neither method keeps state or adds keys to the caller's map.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AddressModle implements IAdressModel {
    @Override
    public Observable<BaseResponse<List<AddressData>>> getAddressList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getAddressList(map);
    }

    /**
     * putAddress's payload is typed Object, so callers get no typed data beyond the BaseResponse
     * wrapper.
     */
    @Override
    public Observable<BaseResponse<Object>> putAddress(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().putAddress(map);
    }
}
