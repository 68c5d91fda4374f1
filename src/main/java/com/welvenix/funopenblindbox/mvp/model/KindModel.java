/*
 * Mall category with its sub categories. name and childs have getters only, so they come filled in
 * by whatever creates the object. check is the one field with a setter, so it is the one meant to
 * change afterwards.
 */
package com.welvenix.funopenblindbox.mvp.model;

import java.util.List;

/**
 * One mall category with its sub categories. check marks the selected category.
 */
public class KindModel {
    private String name;
    private boolean check;
    private List<ChildsBean> childs;

    public String getName() {
        return name;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    /**
     * A sub category whose id, name and icon can only be read.
     */
    public static class ChildsBean {
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
