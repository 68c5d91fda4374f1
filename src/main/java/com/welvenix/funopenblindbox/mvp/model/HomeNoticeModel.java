/*
 * Forwards two requests to the API service: getNoticeInfo yields a HomeNoticeBean and
 * getRedBaoInfo a RedBaoBean. Both take the same map shape, and neither depends on the other here.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.HomeNoticeBean;
import com.welvenix.funopenblindbox.entity.RedBaoBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class HomeNoticeModel {


    public Observable<BaseResponse<HomeNoticeBean>> getNoticeInfo(Map<String,Object> map){
        return HttpManager.getInstance().getApiService().getNoticeInfo(map);
    }

    public Observable<BaseResponse<RedBaoBean>> getRedBaoInfo(Map<String,Object> map){
        return HttpManager.getInstance().getApiService().getRedBaoInfo(map);
    }

}
