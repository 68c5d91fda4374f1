/*
 * Wraps two API service calls: submitGoods, whose response carries a ShoppingDetail, and extract,
 * whose payload is an untyped Object. Both return the observable unsubscribed and keep no state.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class SubmitModel {

    public Observable<BaseResponse<ShoppingDetail>> submitGoods(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().submitGoods(fieldsMap);
    }

    public Observable<BaseResponse<Object>> extract(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().extract(fieldsMap);
    }
}
