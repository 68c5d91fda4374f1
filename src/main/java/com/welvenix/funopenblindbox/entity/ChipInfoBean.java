package com.welvenix.funopenblindbox.entity;

import java.util.List;

/**
 * 碎片合成列表: the goods a chip can be composed into.
 */
public class ChipInfoBean {
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
