package com.welvenix.funopenblindbox.entity;

/**
 * Recovery result: changeNum diamonds gained, diamond the new balance.
 */
public class RecoveryBean {
    private int changeNum;
    private int diamond;

    public int getChangeNum() {
        return changeNum;
    }

    public int getDiamond() {
        return diamond;
    }
}
