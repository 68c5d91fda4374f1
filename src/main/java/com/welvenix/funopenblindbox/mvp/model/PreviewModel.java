package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.GoodsPreviewBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Stateless implementation of IPreviewModel.
 */
public class PreviewModel implements IPreviewModel {

    /**
     * Returns the service's GoodsPreviewBean list as is, so an empty list is not filtered here.
     */
    @Override
    public Observable<BaseResponse<List<GoodsPreviewBean>>> getPreviewList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getPreviewList(map);
    }


}
