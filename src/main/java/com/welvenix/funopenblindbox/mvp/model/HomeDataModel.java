/*
 * Implements IHomeDataModel by forwarding getbox to the API service; TideboxListModel is used
 * without an import, so it lives in this package.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class HomeDataModel implements IHomeDataModel {
    @Override
    public Observable<BaseResponse<TideboxListModel>> getbox(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getbox(map);
    }
}
