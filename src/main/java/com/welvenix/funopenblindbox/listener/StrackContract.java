/*
 * Declares the abstract presenter paired with StrackView, with one operation taking a string-keyed
 * map.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface StrackContract {

    abstract class Presenter extends BaseSpPresenter<StrackView> {
        public abstract void getStrackList(Map<String, Object> map);
    }
}
