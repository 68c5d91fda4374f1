/*
 * Declares the abstract presenter paired with HomeView; a concrete subclass must implement all
 * eight operations, each taking a string-keyed map and returning nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface HomeContract {

    abstract class Presenter extends BaseSpPresenter<HomeView> {
        public abstract void getNotice(Map<String, Object> map);

        public abstract void getRedBao(Map<String, Object> map);

        public abstract void onFreeOpenBox(Map<String, Object> map);

        public abstract void onGetBoxCreate(Map<String, Object> map);

        /**
         * Distinct from onGetBoxCreate below; the two names differ in more than case, so each
         * needs its own override.
         */
        public abstract void onGetbox(Map<String, Object> map);

        /**
         * Lowercase g after on; an override must use this exact spelling, unlike MyWareContract's
         * onGetUserInfo.
         */
        public abstract void ongetUserInfo(Map<String, Object> map);

        public abstract void preOpenBoxInfo(Map<String, Object> map);

        public abstract void setBtnShow(Map<String, Object> map);
    }
}
