/*
 * Declares the abstract presenter paired with LoginListener; its four operations each take a
 * string-keyed map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface LoginContract {

    abstract class Presenter extends BaseSpPresenter<LoginListener> {
        public abstract void onGetcode(Map<String, Object> map);

        public abstract void onIndex(Map<String, Object> map);

        public abstract void onResetPwd(Map<String, Object> map);

        public abstract void onSetPwd(Map<String, Object> map);
    }
}
