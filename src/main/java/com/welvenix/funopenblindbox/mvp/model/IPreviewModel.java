/*
 * Contract with one call, getPreviewList, returning a list of GoodsPreviewBean; PreviewModel
 * implements it by forwarding to the API service.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.entity.GoodsPreviewBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IPreviewModel {
    Observable<BaseResponse<List<GoodsPreviewBean>>> getPreviewList(Map<String, Object> map);
}
