/*
 * Read-only coupon data. Deduction and times are kept as text and shown as given; ShareRollDialog,
 * for example, joins startTime and endTime.
 */
package com.welvenix.funopenblindbox.entity;

/**
 * One coupon. status 0 usable, 1 used, 2 expired; jumpBoxId is the box the coupon opens on use.
 */
public class CouponBean {
    private String name;
    private String deduction;
    private String typeStr;
    private String usebox;
    private String startTime;
    private String endTime;
    /**
     * Because this is an int, an instance whose status was never set reads 0, which is the usable
     * state.
     */
    private int status;
    private String jumpBoxId;

    public String getName() {
        return name;
    }

    public String getDeduction() {
        return deduction;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getUsebox() {
        return usebox;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public String getJumpBoxId() {
        return jumpBoxId;
    }
}
