/*
 * Fetches a BtnShowBean from the API service, with the parameter map handed over untouched; the
 * class keeps no fields, so any instance serves.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.BtnShowBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class HomeBtnModel {

    /**
     * Forwards to the service's getBtnShow.
     */
    public Observable<BaseResponse<BtnShowBean>> getBtnShow(Map<String, Object> map){
        return HttpManager.getInstance().getApiService().getBtnShow(map);
    }
}
