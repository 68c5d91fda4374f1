/*
 * Holds one box list entry as a plain Serializable bean: string diamond, icon, name, nameIcon and
 * price, an int id and a check flag, filled through setters or the icon-only constructor.
 */
package com.welvenix.funopenblindbox.mvp.model;

import java.io.Serializable;

public class BoxListModle implements Serializable {
    private String diamond;
    private String icon;
    private int id;
    /**
     * Read through getIsCheck and written through setIsCheck rather than an isX accessor pair; it
     * defaults to false.
     */
    private boolean isCheck;
    private String name;
    private String nameIcon;
    /**
     * Price and diamond are stored as strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String price;

    public BoxListModle() {
    }

    public String getDiamond() {
        return this.diamond;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public String getName() {
        return this.name;
    }

    public String getNameIcon() {
        return this.nameIcon;
    }

    public String getPrice() {
        return this.price;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameIcon(String nameIcon) {
        this.nameIcon = nameIcon;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Sets only icon, leaving id at 0, isCheck false and every other string field null.
     */
    public BoxListModle(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

}
