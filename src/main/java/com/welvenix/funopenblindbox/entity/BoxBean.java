/*
 * Serializable holder for a box's id, name, icon and an int count, with plain getters and setters;
 * being Serializable lets it be put into a Bundle.
 */
package com.welvenix.funopenblindbox.entity;

import java.io.Serializable;

public class BoxBean implements Serializable {

    private String boxId;
    private String boxName;
    private String icon;
    private int num;

    public String getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
