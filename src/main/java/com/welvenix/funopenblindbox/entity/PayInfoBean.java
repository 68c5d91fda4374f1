package com.welvenix.funopenblindbox.entity;

/**
 * Payment result. The billing stand-in always answers paid = false.
 */
public class PayInfoBean {
    private String orderNo;
    private boolean paid;
    private String msg;

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getMsg() {
        return msg;
    }
}
