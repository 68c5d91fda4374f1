/*
 * Forwards collection requests to the API service: getGoodsCollect returns an untyped payload,
 * while getGoodsCollectList returns a list of ShoppingList.GoodsBean.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GoodsCollectModel {

    public Observable<BaseResponse<Object>> getGoodsCollect(Map<String,Object> map){
        return HttpManager.getInstance().getApiService().getGoodsCollect(map);
    }



    /**
     * Items come back as the nested ShoppingList.GoodsBean, not the entity GoodsBean that
     * GoodsModle uses.
     */
    public Observable<BaseResponse<List<ShoppingList.GoodsBean>>> getGoodsCollectList(Map<String,Object> map){
        return HttpManager.getInstance().getApiService().getGoodsCollectList(map);
    }
}
