/*
 * Contract with one call, getOrderList, returning a single OrderList; MyOrderModle forwards it to
 * the API service.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.OrderList;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface IMyOrderModel {
    Observable<BaseResponse<OrderList>> getOrderList(Map<String, Object> map);
}
