package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.PreviewBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Stateless implementation of IPreviewModel.
 */
public class PreviewModel implements IPreviewModel {

    /**
     * Returns the service's PreviewBean list as is, so an empty list is not filtered here.
     */
    @Override
    public Observable<BaseResponse<List<PreviewBean>>> getPreviewList(Map<String, Object> map) {
        return HttpManager.getInstance().getApiService().getPreviewList(map);
    }


}
