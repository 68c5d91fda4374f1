/*
 * Implements IWebModel with five calls. Each passes the field map to the matching API service
 * method and returns an observable of a response whose payload is a String. The model keeps no
 * state, looks up the service from the HttpManager singleton on every call and subscribes to
 * nothing.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class WebModel implements IWebModel {

    @Override
    public Observable<BaseResponse<String>> lookAgreement(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().lookAgreement(fieldsMap);
    }

    @Override
    public Observable<BaseResponse<String>> lookContact(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().lookContact(fieldsMap);
    }

    @Override
    public Observable<BaseResponse<String>> lookPrivacy(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().lookPrivacy(fieldsMap);
    }

    @Override
    public Observable<BaseResponse<String>> lookProblem(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().lookProblem(fieldsMap);
    }

    @Override
    public Observable<BaseResponse<String>> lookRule(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().lookRule(fieldsMap);
    }
}
