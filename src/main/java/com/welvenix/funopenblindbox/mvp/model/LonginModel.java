/*
 * Implements ILoginModel by forwarding each of its four methods to the API service with the
 * caller's map unchanged; the class holds no state.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LonginModel implements ILoginModel {
    /**
     * getcode calls getCode on the service, so the interface and service spellings differ in case.
     */
    @Override
    public Observable<BaseResponse<Object>> getcode(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getCode(map);
    }

    /**
     * index is the only call here with a typed payload, LoginData.
     */
    @Override
    public Observable<BaseResponse<LoginData>> index(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().index(map);
    }

    @Override
    public Observable<BaseResponse<Object>> resetPwd(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().resetPwd(map);
    }

    @Override
    public Observable<BaseResponse<Object>> setPwd(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().setPwd(map);
    }
}
