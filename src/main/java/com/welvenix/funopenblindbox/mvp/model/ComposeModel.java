/*
 * Forwards two compose requests to the API service: composeGoodsList returns a ChipInfoBean and
 * composeGoods an untyped Object payload, with the caller's map passed through unchanged.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ChipInfoBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ComposeModel {

    public Observable<BaseResponse<ChipInfoBean>> composeGoodsList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().composeGoodsList(map);
    }

    public Observable<BaseResponse<Object>> composeGoods(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().composeGoods(map);
    }


}
