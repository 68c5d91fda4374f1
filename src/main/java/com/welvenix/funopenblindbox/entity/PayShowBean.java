package com.welvenix.funopenblindbox.entity;

/**
 * Payment result of a shown goods. The billing stand-in always answers paid = false.
 */
public class PayShowBean {
    private String price;
    private boolean paid;

    public String getPrice() {
        return price;
    }

    public boolean isPaid() {
        return paid;
    }
}
