/*
 * Holds a boolean and an int; with only the implicit constructor they start as false and 0 until
 * set.
 */
package com.welvenix.funopenblindbox.events;

public class PayEvent  {

    private boolean isPay;
    private int payType;

    public int getPayType() {
        return payType;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
