/*
 * Fetches a list of CityInfoBean from the API service through getAddressChooseList, passing the
 * caller's parameter map through unchanged; the class holds no fields.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.address.CityInfoBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AddressChooseModel {

    public Observable<BaseResponse<List<CityInfoBean>>> getAddressChooseList(Map<String, Object> map){
        return HttpManager.getInstance().getApiService().getAddressChooseList(map);
    }

}
