/*
 * Wraps two API service calls from HttpManager. The response from saleGoods carries a SaleBean,
 * and the response from giftChip carries an untyped Object payload. Neither subscribes; each
 * returns the observable to its caller.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.SaleBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class SaleModel {

    public Observable<BaseResponse<SaleBean>> saleGoods(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().saleGoods(fieldsMap);
    }

    public Observable<BaseResponse<Object>> giftChip(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().giftChip(fieldsMap);
    }
}
