/*
 * Receives one response of orders as an OrderList from the order-list request.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.OrderList;

/**
 * 订单列表的回调。
 */
public interface MyOrderView extends ActivityCallback {
    void onOrderListSuccess(OrderList data);
}
