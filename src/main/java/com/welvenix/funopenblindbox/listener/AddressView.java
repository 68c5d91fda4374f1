/*
 * Result receiver for the address requests. Only the list call carries parsed AddressData; put,
 * delete and edit get an untyped reply.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.AddressData;

import java.util.List;

/**
 * 收货地址列表/新增/删除/编辑的回调。
 */
public interface AddressView extends ActivityCallback {
    void onGerAddressListSuccess(List<AddressData> list);

    void onPutAddressSuccess(Object o);

    void onDelAddressSuccess(Object o);

    void onEditAddressSuccess(Object o);
}
