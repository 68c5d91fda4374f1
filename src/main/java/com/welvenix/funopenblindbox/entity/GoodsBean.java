package com.welvenix.funopenblindbox.entity;

import java.io.Serializable;

/**
 * One warehouse item (goods, chip or prop). Serializable, so it can travel in an Intent as "item".
 */
public class GoodsBean implements Serializable {
    private String id;
    private String goodsId;
    private String name;
    private String goodsName;
    private String icon;
    private int num;
    private FragmentShowBean fragmentShow;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    public FragmentShowBean getFragmentShow() {
        return fragmentShow;
    }
}
