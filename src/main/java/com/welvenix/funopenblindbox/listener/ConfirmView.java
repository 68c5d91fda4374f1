/*
 * Result receiver for order confirmation. The confirmed order arrives as ComfirmOrderRes, the
 * address list as AddressData entries, and extraction as an untyped reply.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;

import java.util.List;

/**
 * 确认订单的回调。
 */
public interface ConfirmView extends ActivityCallback {
    void onComfirmOrderSuccess(ComfirmOrderRes data);

    void onExtractSuccess(Object o);

    void onGerAddressListSuccess(List<AddressData> list);
}
