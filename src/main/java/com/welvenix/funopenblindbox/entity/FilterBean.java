/*
 * Carries two lists of MenuStateBean entries, money and price; each list is null until its setter
 * runs, so callers should check before iterating.
 */
package com.welvenix.funopenblindbox.entity;

import java.util.List;

public class FilterBean {

    private List<MenuStateBean> money;
    private List<MenuStateBean> price;

    public List<MenuStateBean> getMoney() {
        return money;
    }

    public List<MenuStateBean> getPrice() {
        return price;
    }

    public void setMoney(List<MenuStateBean> money) {
        this.money = money;
    }

    public void setPrice(List<MenuStateBean> price) {
        this.price = price;
    }
}
