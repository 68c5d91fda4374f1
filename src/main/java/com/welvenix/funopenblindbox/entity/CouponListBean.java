/*
 * Holds a list of CouponBean items with a haveNext flag; the list is null until setList runs and
 * haveNext reads false.
 */
package com.welvenix.funopenblindbox.entity;

import java.util.List;

public class CouponListBean {


    private List<CouponBean> list;
    private boolean haveNext;

    public List<CouponBean> getList() {
        return list;
    }

    public boolean isHaveNext() {
        return haveNext;
    }

    public void setHaveNext(boolean haveNext) {
        this.haveNext = haveNext;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }
}
