/*
 * Declares the abstract presenter paired with ResolveListener, whose single operation takes a
 * string-keyed map.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface ResolveContract {

    abstract class Presenter extends BaseSpPresenter<ResolveListener> {
        public abstract void onResolve(Map<String, Object> map);
    }
}
