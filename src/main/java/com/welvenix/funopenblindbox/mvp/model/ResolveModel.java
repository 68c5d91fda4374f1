/*
 * Passes the field map to the API service's resolveGoods call and returns the observable without
 * subscribing, so the caller subscribes.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ResolveModel {

    public Observable<BaseResponse<Object>> resolveGoods(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().resolveGoods(fieldsMap);
    }
}
