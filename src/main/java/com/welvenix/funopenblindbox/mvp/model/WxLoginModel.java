/*
 * Covers two login steps on different hosts. getWxInfoResult asks a service built for the WeChat
 * API base address and gets a bare WxInfoBean, not wrapped in BaseResponse. getMyCallBackInfo uses
 * the app's own API service and returns LoginData inside BaseResponse.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.entity.WxInfoBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class WxLoginModel {

    public Observable<WxInfoBean> getWxInfoResult(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getServiceForUrl("https://api.weixin.qq.com/")
                .getWxInfo(fieldsMap);
    }

    public Observable<BaseResponse<LoginData>> getMyCallBackInfo(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getMyCallBackInfo(fieldsMap);
    }
}
