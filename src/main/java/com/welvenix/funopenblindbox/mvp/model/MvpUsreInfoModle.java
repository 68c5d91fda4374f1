/*
 * Implements IUserInfoModel by forwarding getUserInfo to the API service and returning its
 * UserInfoDate observable; the map passes through with no checks or added keys.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class MvpUsreInfoModle implements IUserInfoModel {


    @Override
    public Observable<BaseResponse<UserInfoDate>> getUserInfo(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getUserInfo(map);
    }
}
