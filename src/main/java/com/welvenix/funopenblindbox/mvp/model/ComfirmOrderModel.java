/*
 * Implements IComfirmOrderModel by handing goodsCreate and extract straight to the API service
 * with the caller's map; neither method inspects or alters that map.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ComfirmOrderModel implements IComfirmOrderModel {


    @Override
    public Observable<BaseResponse<ComfirmOrderRes>> goodsCreate(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().goodsCreate(map);
    }

    /**
     * extract's payload is typed Object, unlike goodsCreate's ComfirmOrderRes.
     */
    @Override
    public Observable<BaseResponse<Object>> extract(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().extract(map);
    }
}
