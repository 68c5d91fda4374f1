/*
 * Implements IMyOrderModel by handing getOrderList to the API service with the caller's map and
 * returning the resulting OrderList observable unchanged.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.OrderList;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class MyOrderModle implements IMyOrderModel {

    @Override
    public Observable<BaseResponse<OrderList>> getOrderList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getOrderList(map);
    }

}
