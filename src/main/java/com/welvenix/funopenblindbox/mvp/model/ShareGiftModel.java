/*
 * Passes the field map to the API service's getGiftcoupon call and returns, unsubscribed, an
 * observable of a response holding a list of CouponBean.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.CouponBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ShareGiftModel {

    public Observable<BaseResponse<List<CouponBean>>> getGiftcoupon(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getGiftcoupon(fieldsMap);
    }
}
