/*
 * Declares the abstract presenter paired with UserInfoView; its five operations each take a
 * string-keyed map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface UserInfoContract {

    abstract class Presenter extends BaseSpPresenter<UserInfoView> {
        public abstract void onGetAccountCancel(Map<String, Object> map);

        public abstract void onGetAuthentication(Map<String, Object> map);

        public abstract void onGetLogout(Map<String, Object> map);

        public abstract void onGetQuest(Map<String, Object> map);

        /**
         * Lowercase g after on, spelled as in HomeContract; overrides must match exactly.
         */
        public abstract void ongetUserInfo(Map<String, Object> map);
    }
}
