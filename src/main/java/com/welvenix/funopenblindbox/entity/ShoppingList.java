/*
 * Carries one page of mall goods and whether more pages follow. It is filled from JSON, with no
 * setters.
 */
package com.welvenix.funopenblindbox.entity;

import java.util.List;

/**
 * One page of the mall list. isCollect 1 marks a collected goods.
 */
public class ShoppingList {
    private List<GoodsBean> goods;
    private boolean haveNext;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public boolean isHaveNext() {
        return haveNext;
    }

    /**
     * SearchData.GoodsBean extends this class and adds nothing, so any field added here also
     * appears on search hits.
     */
    public static class GoodsBean {
        private String id;
        private String name;
        private String icon;
        private String fragmentIcon;
        private String money;
        private String price;
        /**
         * isCollect is an int, not a boolean; a missing key reads as 0, which is not the collected
         * value 1.
         */
        private int isCollect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getFragmentIcon() {
            return fragmentIcon;
        }

        public String getMoney() {
            return money;
        }

        public String getPrice() {
            return price;
        }

        public int getIsCollect() {
            return isCollect;
        }
    }
}
