/*
 * Contract for the goods and box requests that GoodsModle forwards to the API service; every
 * method takes a string-keyed parameter map and returns an Observable of BaseResponse.
 */
package com.welvenix.funopenblindbox.mvp.model;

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

public interface IGoodsModel {

    Observable<BaseResponse<List<GoodsBean>>> getGoodsList(Map<String, Object> map);

    Observable<BaseResponse<List<GoodsBean>>> getPropsList(Map<String, Object> map);

    Observable<BaseResponse<List<GoodsBean>>> getChipList(Map<String, Object> map);

    /**
     * payGoods returns PayInfoBean while payShowGoods returns PayShowBean, so the two pay calls
     * need separate result handling.
     */
    Observable<BaseResponse<PayInfoBean>> payGoods(Map<String, Object> map);

    /**
     * getBoxList returns BoxBean entries; openBox and freeOpenBox below share OpenBoxBean as their
     * result type.
     */
    Observable<BaseResponse<List<BoxBean>>> getBoxList(Map<String, Object> map);

    Observable<BaseResponse<OpenBoxBean>> openBox(Map<String, Object> map);

    Observable<BaseResponse<OpenBoxBean>> freeOpenBox(Map<String, Object> map);

    Observable<BaseResponse<RecoveryBean>> recoveryGoods(Map<String, Object> map);

    Observable<BaseResponse<PayShowBean>> payShowGoods(Map<String, Object> map);
}
