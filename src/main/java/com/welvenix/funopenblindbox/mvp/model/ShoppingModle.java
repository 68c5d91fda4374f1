/*
 * Implements IShoppingModel by sending each field map to the matching API service call from
 * HttpManager: list, categories, search and detail. Each method fetches the service from the
 * singleton on every call and returns the observable unsubscribed, so callers choose when and
 * where to subscribe.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.SearchData;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ShoppingModle implements IShoppingModel {

    @Override
    public Observable<BaseResponse<ShoppingList>> getShopping(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getShopping(fieldsMap);
    }

    @Override
    public Observable<BaseResponse<List<KindModel>>> getCategorys(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getCategorys(fieldsMap);
    }

    @Override
    public Observable<BaseResponse<SearchData>> getSearch(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getSearch(fieldsMap);
    }

    @Override
    public Observable<BaseResponse<ShoppingDetail>> getDetail(Map<String, Object> fieldsMap) {
        return HttpManager.getInstance().getApiService().getDetail(fieldsMap);
    }
}
