/*
 * Sends a logout request by forwarding the caller's map to the API service's logout method;
 * getLogout keeps no state of its own.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LogoutModel {


    public Observable<BaseResponse<Object>> getLogout(Map<String,Object> map){
        return HttpManager.getInstance().getApiService().logout(map);
    }
}
