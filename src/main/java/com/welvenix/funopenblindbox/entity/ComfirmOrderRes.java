package com.welvenix.funopenblindbox.entity;

/**
 * Order created by goodsCreate / getBoxCreate. paid stays false until a payment goes through.
 */
public class ComfirmOrderRes {
    private String orderId;
    private String orderNo;
    private String price;
    private boolean paid;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPaid() {
        return paid;
    }
}
