/*
 * Holds one goods' display fields, its attribute groups with selectable values, and a delivery
 * address. After decoding, only two parts can change: the check flag on each value and the fields
 * of the address. Everything else is set by reflection from the JSON reply.
 */
package com.welvenix.funopenblindbox.entity;

import java.util.List;

/**
 * Goods detail with its sku choices. express (the delivery address) is never null on a new object.
 */
public class ShoppingDetail {
    private String name;
    private String icon;
    /**
     * money and price are separate Strings and neither is parsed here, so comparisons or sums need
     * conversion by the caller.
     */
    private String money;
    private String price;
    private int num;
    private List<SkuBean> sku;
    /**
     * The initializer runs because the class has a no-arg constructor. A reply without an express
     * key therefore leaves an ExpressBean whose fields are all null, rather than a null reference.
     */
    private ExpressBean express = new ExpressBean();

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getMoney() {
        return money;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public ExpressBean getExpress() {
        return express;
    }

    /**
     * One sku group: attr names it and values lists its options. Nothing here keeps one value
     * checked per group, so clearing the other values is up to whoever calls setIsCheck.
     */
    public static class SkuBean {
        private String attr;
        private List<ValuesBean> values;

        public String getAttr() {
            return attr;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public static class ValuesBean {
            private String id;
            private String val;
            /**
             * The JSON key must be isCheck, matching this field name, because the converter binds
             * fields by name; the getIsCheck and setIsCheck pair plays no part in that.
             */
            private boolean isCheck;

            public String getId() {
                return id;
            }

            public String getVal() {
                return val;
            }

            public boolean getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }

    /**
     * A plain address record with a setter on every field, so an edited or newly chosen address
     * can be written into the instance ShoppingDetail already holds.
     */
    public static class ExpressBean {
        private String id;
        private String name;
        private String phone;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
