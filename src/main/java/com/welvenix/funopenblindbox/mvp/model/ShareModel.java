/*
 * Passes the field map to the API service's getShareInfo call and returns, unsubscribed, an
 * observable of a response holding a ShareInfoBean.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ShareInfoBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ShareModel {
    public Observable<BaseResponse<ShareInfoBean>> getShareInfo(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getShareInfo(fieldsMap);
    }
}
