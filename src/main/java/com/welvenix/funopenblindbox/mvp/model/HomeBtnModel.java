package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.BtnShowBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Stateless model for the home buttons.
 */
public class HomeBtnModel {

    /**
     * Named setBtnShow, but it only reads: it forwards to getBtnShow.
     */
    public Observable<BaseResponse<BtnShowBean>> setBtnShow(Map<String, Object> map){
        return HttpManager.getInstance().getApiService().getBtnShow(map);
    }
}
