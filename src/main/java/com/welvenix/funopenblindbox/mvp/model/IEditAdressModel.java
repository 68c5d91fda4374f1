/*
 * Contract for editing and deleting addresses, both returning untyped payloads; EditAddressModle
 * maps these to editAddress and delAddress.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface IEditAdressModel {
    Observable<BaseResponse<Object>> EditAddressList(Map<String, Object> map);

    Observable<BaseResponse<Object>> delAddressList(Map<String, Object> map);
}
