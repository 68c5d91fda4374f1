/*
 * Holds preview data for one goods entry: an id, a name, several icon strings, an int isCollect
 * and a price. The price is a String, so any arithmetic needs parsing first.
 */
package com.welvenix.funopenblindbox.entity;

public class GoodsPreviewBean {

    private String goodsId;
    private String name;
    /**
     * This is an int, not a boolean; this class gives its values no meaning, and it reads 0 until
     * set.
     */
    private int isCollect;
    private String icon;
    private String levelIcon;
    private String fragmentIcon;
    private String price;

    public String getFragmentIcon() {
        return fragmentIcon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setFragmentIcon(String fragmentIcon) {
        this.fragmentIcon = fragmentIcon;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
