/*
 * Declares the abstract presenter paired with MyWareView; its one operation takes a string-keyed
 * map.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface MyWareContract {

    abstract class Presenter extends BaseSpPresenter<MyWareView> {
        public abstract void onGetUserInfo(Map<String, Object> map);
    }
}
