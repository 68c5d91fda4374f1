/*
 * Fetches a FilterBean from the API service via getFilter, passing the caller's map unchanged;
 * nothing is cached, so each call invokes the service method again.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.FilterBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class FilterModel {

    public Observable<BaseResponse<FilterBean>>  getFilter(Map<String, Object> map){
        return HttpManager.getInstance().getApiService().getFilter(map);
    }

}
