/*
 * Drives the home view's network calls: the box list, user info, notice and RedBao info,
 * button-show data, box order creation, free box opening and pre-open box info. Six model fields
 * are each created lazily by the methods that need them. homeNoticeModel is shared by getNotice
 * and getRedBao, and boxCreateModel is shared by onGetBoxCreate and preOpenBoxInfo. Each request
 * goes to HttpManager.getInstance().subscribe with a BaseObserver, whose callbacks report to the
 * view only while isViewAttached() is true. Every failure forwards the server's code except in
 * onFreeOpenBox, which always sends 886.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.BtnShowBean;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.HomeNoticeBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.RedBaoBean;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.listener.HomeContract;
import com.welvenix.funopenblindbox.mvp.model.BoxCreateModel;
import com.welvenix.funopenblindbox.mvp.model.GoodsModle;
import com.welvenix.funopenblindbox.mvp.model.HomeBtnModel;
import com.welvenix.funopenblindbox.mvp.model.HomeDataModel;
import com.welvenix.funopenblindbox.mvp.model.HomeNoticeModel;
import com.welvenix.funopenblindbox.mvp.model.IHomeDataModel;
import com.welvenix.funopenblindbox.mvp.model.IUserInfoModel;
import com.welvenix.funopenblindbox.mvp.model.MvpUsreInfoModle;
import com.welvenix.funopenblindbox.mvp.model.TideboxListModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.List;
import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * Serves only onGetbox. Its request emits a TideboxListModel, which is passed straight to the
     * view.
     */
    private IHomeDataModel homeDataModel;
    /**
     * Built as MvpUsreInfoModle on the first ongetUserInfo call.
     */
    private IUserInfoModel userInfoModel;
    /**
     * Shared by getNotice and getRedBao. Whichever runs first creates it, and the other reuses
     * that instance.
     */
    private HomeNoticeModel homeNoticeModel;
    /**
     * Used only by onFreeOpenBox. Each presenter builds its own instance, so this one is never the
     * same object as GoodsPresenter's goodsModel.
     */
    private GoodsModle goodsModel;
    /**
     * Shared by onGetBoxCreate and preOpenBoxInfo, and created by whichever of them is called
     * first.
     */
    private BoxCreateModel boxCreateModel;
    /**
     * Used only by setBtnShow.
     */
    private HomeBtnModel homeBtnModel;


    //首页获取box
    @Override
    public void onGetbox(Map<String, Object> params) {
        // The model is created inside the request method. The first onGetbox call builds it, and
        // later calls reuse the same homeDataModel.
        if (homeDataModel == null) {
            homeDataModel = new HomeDataModel();
        }
        HttpManager.getInstance().subscribe(homeDataModel.getbox(params),
                new BaseObserver<TideboxListModel>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(TideboxListModel t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onGetboxSuccess(t);
                        }
                    }
                });
    }

    //获取用户信息
    @Override
    public void ongetUserInfo(Map<String, Object> params) {
        // The user info reply arrives as UserInfoDate and goes to onGetUserInfoSuccess. Failures
        // share the view's single onFailure with the other requests here. The view can only tell
        // from errorCode and errorMsg which request failed.
        if (userInfoModel == null) {
            userInfoModel = new MvpUsreInfoModle();
        }
        HttpManager.getInstance().subscribe(userInfoModel.getUserInfo(params),
                new BaseObserver<UserInfoDate>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoDate t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onGetUserInfoSuccess(t);
                        }
                    }
                });
    }

    /**
     * Fetches notice info as a HomeNoticeBean for getNoticeSuccess.
     */
    @Override
    public void getNotice(Map<String, Object> params) {
        if (homeNoticeModel == null) {
            homeNoticeModel = new HomeNoticeModel();
        }
        HttpManager.getInstance().subscribe(homeNoticeModel.getNoticeInfo(params),
                new BaseObserver<HomeNoticeBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(HomeNoticeBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.getNoticeSuccess(t);
                        }
                    }
                });
    }

    /**
     * Uses the same homeNoticeModel as getNotice but calls its getRedBaoInfo request. The
     * RedBaoBean it returns goes to getRedBaoSuccess.
     */
    @Override
    public void getRedBao(Map<String, Object> params) {
        if (homeNoticeModel == null) {
            homeNoticeModel = new HomeNoticeModel();
        }
        HttpManager.getInstance().subscribe(homeNoticeModel.getRedBaoInfo(params),
                new BaseObserver<RedBaoBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(RedBaoBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.getRedBaoSuccess(t);
                        }
                    }
                });
    }

    /**
     * Although the name reads like a setter, this issues the model's getBtnShow request and
     * delivers the returned BtnShowBean to setBtnShowSuccess. Nothing is stored in the presenter.
     */
    @Override
    public void setBtnShow(Map<String, Object> params) {
        if (homeBtnModel == null) {
            homeBtnModel = new HomeBtnModel();
        }
        HttpManager.getInstance().subscribe(homeBtnModel.getBtnShow(params),
                new BaseObserver<BtnShowBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(BtnShowBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.setBtnShowSuccess(t);
                        }
                    }
                });
    }

    /**
     * Creates a box order, and the ComfirmOrderRes reply goes to onGetBoxCreateSuccess.
     */
    @Override
    public void onGetBoxCreate(Map<String, Object> params) {
        if (boxCreateModel == null) {
            boxCreateModel = new BoxCreateModel();
        }
        HttpManager.getInstance().subscribe(boxCreateModel.getBoxCreate(params),
                new BaseObserver<ComfirmOrderRes>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ComfirmOrderRes t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onGetBoxCreateSuccess(t);
                        }
                    }
                });
    }

    /**
     * Opens a box for free through goodsModel.freeOpenBox and returns an OpenBoxBean to
     * onFreeOpenBoxSuccess.
     */
    @Override
    public void onFreeOpenBox(Map<String, Object> params) {
        if (goodsModel == null) {
            goodsModel = new GoodsModle();
        }
        HttpManager.getInstance().subscribe(goodsModel.freeOpenBox(params),
                new BaseObserver<OpenBoxBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            // The server's errorCode is dropped and the fixed code 886 is sent
                            // instead, while errorMsg is kept. For example, a failure with code
                            // 500 and message m reaches the view as onFailure(886, m). View code
                            // that branches on codes sees 886 for every failure of this request.
                            baseMvpView.onFailure(886, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(OpenBoxBean t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.onFreeOpenBoxSuccess(t);
                        }
                    }
                });
    }

    /**
     * Fetches pre-open data as a List<RollBean> for preOpenBoxInfoSuccess. It reuses
     * boxCreateModel if onGetBoxCreate has already created it.
     */
    @Override
    public void preOpenBoxInfo(Map<String, Object> params) {
        if (boxCreateModel == null) {
            boxCreateModel = new BoxCreateModel();
        }
        HttpManager.getInstance().subscribe(boxCreateModel.preOpenBoxInfo(params),
                new BaseObserver<List<RollBean>>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<RollBean> t, String msg) {
                        if (isViewAttached()) {
                            baseMvpView.preOpenBoxInfoSuccess(t);
                        }
                    }
                });
    }

}
