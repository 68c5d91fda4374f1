/*
 * Carries one page of orders, plus a flag that tells whether a further page can be requested. Each
 * entry is a ListBean that is filled from JSON and has no setters.
 */
package com.welvenix.funopenblindbox.entity;

import java.util.List;

/**
 * One page of orders. status "1": waiting to be shipped; any other: shipped.
 */
public class OrderList {
    private List<ListBean> list;
    /**
     * A missing haveNext key decodes as false, which the caller treats as the last page.
     */
    private boolean haveNext;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHaveNext() {
        return haveNext;
    }

    public static class ListBean {
        private String id;
        private String time;
        /**
         * status is a String, so checking for the waiting value "1" needs equals, not ==.
         */
        private String status;
        private String orderNo;
        /**
         * num is an int, but price stays a String, so a total needs the price parsed first.
         */
        private int num;
        private String price;
        private String icon;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getIcon() {
            return icon;
        }
    }
}
