/*
 * Contract for four account calls implemented by LonginModel: getcode, resetPwd and setPwd return
 * untyped payloads, and only index returns LoginData.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface ILoginModel {

    Observable<BaseResponse<Object>> getcode(Map<String,Object> map);

    Observable<BaseResponse<LoginData>> index(Map<String,Object> map);

    Observable<BaseResponse<Object>> resetPwd(Map<String,Object> map);

    Observable<BaseResponse<Object>> setPwd(Map<String,Object> map);

}
