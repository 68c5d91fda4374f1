/*
 * Reuses CityAdapter unchanged, passing both arguments straight through under a separate type for
 * the province step.
 */
package com.welvenix.funopenblindbox.address;

import android.content.Context;

import java.util.List;

/**
 * 选择地址第一步：省份列表。行布局、选中高亮与点击回调都与 CityAdapter 相同。
 */
public class ProvinceAdapter extends CityAdapter {

    public ProvinceAdapter(List<CityInfoBean> dataList, Context mContext) {
        super(dataList, mContext);
    }
}
