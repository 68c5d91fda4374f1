/*
 * Declares the abstract presenter paired with ComposeListener; both operations take a string-keyed
 * map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface ComposeContract {

    abstract class Presenter extends BaseSpPresenter<ComposeListener> {
        public abstract void onCompose(Map<String, Object> map);

        public abstract void onComposeList(Map<String, Object> map);
    }
}
