/*
 * Contract for four shopping queries, each taking a parameter map: getSearch returns SearchData,
 * getShopping a ShoppingList, getDetail a ShoppingDetail and getCategorys a list of KindModel.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.SearchData;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IShoppingModel {

    Observable<BaseResponse<SearchData>> getSearch(Map<String, Object> map);

    Observable<BaseResponse<ShoppingList>> getShopping(Map<String, Object> map);

    Observable<BaseResponse<ShoppingDetail>> getDetail(Map<String, Object> map);

    /**
     * KindModel is used without an import, so it lives in this package.
     */
    Observable<BaseResponse<List<KindModel>>> getCategorys(Map<String, Object> map);
}
