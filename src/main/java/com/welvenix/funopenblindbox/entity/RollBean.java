/*
 * Describes one buy option. Every field is a String, including times and all three prices, so any
 * arithmetic or comparison on them needs parsing first.
 */
package com.welvenix.funopenblindbox.entity;

/**
 * One buy plan of a box (open once, five times, ...).
 */
public class RollBean {
    private String times;
    private String btnName;
    private String currentPrice;
    private String originalPrice;
    private String discountPrice;

    public String getTimes() {
        return times;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
