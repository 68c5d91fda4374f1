/*
 * Forwards three requests to the API service, each with an untyped payload; the method names
 * differ from the service methods, mapping getQuest to submitQuest, getAccountCancel to
 * accountCancel and getAuthentication to authentication.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class QuestModel {


    public Observable<BaseResponse<Object>> getQuest(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().submitQuest(map);
    }

    public Observable<BaseResponse<Object>> getAccountCancel(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().accountCancel(map);
    }

    public Observable<BaseResponse<Object>> getAuthentication(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().authentication(map);
    }

}
