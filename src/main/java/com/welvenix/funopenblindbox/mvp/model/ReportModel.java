/*
 * Forwards the caller's map to the API service's deviceReport and returns its observable; the
 * payload is typed Object.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ReportModel {

    public Observable<BaseResponse<Object>> getDeviceReport(Map<String,Object> map){
        return HttpManager.getInstance().getApiService().deviceReport(map);
    }

}
