/*
 * Contract with one call, getbox, returning a TideboxListModel; HomeDataModel implements it.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface IHomeDataModel {

    Observable<BaseResponse<TideboxListModel>> getbox(Map<String, Object> map);

}
