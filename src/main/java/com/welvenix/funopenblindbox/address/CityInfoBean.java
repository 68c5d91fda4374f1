/*
 * Holds the name and code of one province, city or district. It is Serializable, so it can be put
 * into an Intent or Bundle.
 */
package com.welvenix.funopenblindbox.address;

import java.io.Serializable;

/**
 * 省/市/区：名称与编码
 */
public class CityInfoBean implements Serializable {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
