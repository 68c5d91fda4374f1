/*
 * Implements IGoodsModel as a stateless bridge from each of its nine methods to the API service
 * method of the same name, passing the caller's map through unchanged. Goods, props and chip lists
 * share the List<GoodsBean> shape, paying is split into payGoods and payShowGoods, and boxes are
 * listed with getBoxList and opened with openBox or freeOpenBox.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.BoxBean;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.PayInfoBean;
import com.welvenix.funopenblindbox.entity.PayShowBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GoodsModle implements IGoodsModel {
    /**
     * getGoodsList, getPropsList and getChipList return the same type, so one result handler can
     * serve all three calls.
     */
    @Override
    public Observable<BaseResponse<List<GoodsBean>>> getGoodsList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getGoodsList(map);
    }

    @Override
    public Observable<BaseResponse<List<GoodsBean>>> getPropsList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getPropsList(map);
    }


    @Override
    public Observable<BaseResponse<List<GoodsBean>>> getChipList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getChipList(map);
    }

    @Override
    public Observable<BaseResponse<PayInfoBean>> payGoods(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().payGoods(map);
    }

    @Override
    public Observable<BaseResponse<List<BoxBean>>> getBoxList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getBoxList(map);
    }


    @Override
    public Observable<BaseResponse<OpenBoxBean>> openBox(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().openBox(map);
    }

    /**
     * Returns the same OpenBoxBean type as openBox, so a single handler can process either way of
     * opening.
     */
    @Override
    public Observable<BaseResponse<OpenBoxBean>> freeOpenBox(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().freeOpenBox(map);
    }

    @Override
    public Observable<BaseResponse<RecoveryBean>> recoveryGoods(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().recoveryGoods(map);
    }

    @Override
    public Observable<BaseResponse<PayShowBean>> payShowGoods(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().payShowGoods(map);
    }
}
