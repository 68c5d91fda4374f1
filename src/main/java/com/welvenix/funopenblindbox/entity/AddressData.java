/*
 * Holds one saved delivery address: contact phone and name, the province, city and area names, and
 * the street detail. It exposes getters only, so the shown code never changes an instance after it
 * is filled.
 */
package com.welvenix.funopenblindbox.entity;

import java.io.Serializable;

/**
 * 收货地址. Serializable, so it can travel in an Intent.
 */
public class AddressData implements Serializable {
    private String id;
    private String phone;
    private String name;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }
}
