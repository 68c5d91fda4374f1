/*
 * Result receiver for the home screen, with one success method for each HomeContract.Presenter
 * request. Most deliver one parsed object; preOpenBoxInfoSuccess gets a list of RollBean. Box
 * creation yields ComfirmOrderRes, the type ConfirmView gets for a confirmed order. A free open
 * yields OpenBoxBean, the type GoodsView gets after opening a box.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.BtnShowBean;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.HomeNoticeBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.RedBaoBean;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.mvp.model.TideboxListModel;

import java.util.List;

/**
 * 首页的回调。onFailure gets code 886 when a free open fails.
 */
public interface HomeView extends ActivityCallback {
    void onGetboxSuccess(TideboxListModel data);

    void onGetUserInfoSuccess(UserInfoDate data);

    void getNoticeSuccess(HomeNoticeBean data);

    void getRedBaoSuccess(RedBaoBean data);

    void setBtnShowSuccess(BtnShowBean data);

    void onGetBoxCreateSuccess(ComfirmOrderRes data);

    void onFreeOpenBoxSuccess(OpenBoxBean data);

    void preOpenBoxInfoSuccess(List<RollBean> list);
}
