/*
 * Serializable holder for a title, an icon string and an int count that reads 0 until set; being
 * Serializable lets it be put into a Bundle.
 */
package com.welvenix.funopenblindbox.entity;

import java.io.Serializable;

public class FragmentShowBean implements Serializable {

    private String title;
    private String icon;
    private int num;

    public String getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
