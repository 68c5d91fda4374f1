/*
 * Forwards two box requests to the API service: getBoxCreate yields a ComfirmOrderRes and
 * preOpenBoxInfo a list of RollBean, both passing the caller's map unchanged.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BoxCreateModel {

    public Observable<BaseResponse<ComfirmOrderRes>> getBoxCreate(Map<String, Object> map){

        return HttpManager.getInstance().getApiService().getBoxCreate(map);
    }



    /**
     * Nothing here links this call to getBoxCreate, so any ordering between the two is left to the
     * caller.
     */
    public Observable<BaseResponse<List<RollBean>>> preOpenBoxInfo(Map<String, Object> map){
        return HttpManager.getInstance().getApiService().preOpenBoxInfo(map);
    }

}
