/*
 * Contract with one call, getUserInfo, returning UserInfoDate; MvpUsreInfoModle implements it
 * through the API service.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface IUserInfoModel {

    Observable<BaseResponse<UserInfoDate>> getUserInfo(Map<String,Object> map);
}
