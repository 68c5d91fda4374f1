package com.welvenix.funopenblindbox.entity;

/**
 * One filter menu entry: shown text, the value sent to the server, and whether it is selected.
 */
public class MenuStateBean {
    private String text;
    private String value;
    private boolean selected;

    public MenuStateBean(String text, String value, boolean selected) {
        this.text = text;
        this.value = value;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
