/*
 * Contract for address access: getAddressList returns a list of AddressData and putAddress an
 * untyped payload; AddressModle implements it.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IAdressModel {
    Observable<BaseResponse<List<AddressData>>> getAddressList(Map<String, Object> map);

    Observable<BaseResponse<Object>> putAddress(Map<String, Object> map);
}
