/*
 * Holds only the sale price, as an unparsed String.
 */
package com.welvenix.funopenblindbox.entity;

/**
 * Sale result.
 */
public class SaleBean {
    private String price;

    public String getPrice() {
        return price;
    }
}
