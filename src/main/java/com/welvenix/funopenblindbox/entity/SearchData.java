package com.welvenix.funopenblindbox.entity;

import java.util.List;

/**
 * Search result of the mall.
 */
public class SearchData {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String id;
        private String name;
        private String icon;
        private String fragmentIcon;
        private String money;
        private String price;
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
