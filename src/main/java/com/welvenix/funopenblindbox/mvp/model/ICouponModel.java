/*
 * Contract with one method, getCouponList, returning a single CouponListBean; CouponModel
 * implements it by forwarding to the API service.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.CouponListBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface ICouponModel {

    Observable<BaseResponse<CouponListBean>> getCouponList(Map<String, Object> map);
}
