/*
 * Passes the field map to the API service's getStrack call and returns, unsubscribed, an
 * observable of a response holding a StrackBean.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.StrackBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class StrackModel {

    public Observable<BaseResponse<StrackBean>> getStrack(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getStrack(fieldsMap);
    }
}
