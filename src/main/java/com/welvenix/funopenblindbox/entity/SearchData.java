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

    /**
     * A search hit carries the same fields as a mall list item.
     */
    public static class GoodsBean extends ShoppingList.GoodsBean {
    }
}
