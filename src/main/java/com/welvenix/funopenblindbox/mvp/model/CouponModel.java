/*
 * Implements ICouponModel by forwarding the coupon list request to the API service; a single
 * CouponListBean comes back rather than a list of beans.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.CouponListBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class CouponModel implements ICouponModel {
    @Override
    public Observable<BaseResponse<CouponListBean>> getCouponList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getCouponList(map);
    }
}
