/*
 * Contract for goodsCreate and extract, implemented by ComfirmOrderModel; goodsCreate yields a
 * ComfirmOrderRes and extract an untyped Object payload.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface IComfirmOrderModel {


    Observable<BaseResponse<ComfirmOrderRes>> goodsCreate(Map<String, Object> map);

    Observable<BaseResponse<Object>> extract(Map<String, Object> map);


}
