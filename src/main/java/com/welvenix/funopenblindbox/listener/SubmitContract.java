/*
 * Declares the abstract presenter paired with SubmitView; both operations take a string-keyed map
 * and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface SubmitContract {

    abstract class Presenter extends BaseSpPresenter<SubmitView> {
        public abstract void onExtract(Map<String, Object> map);

        public abstract void preSubmitGoods(Map<String, Object> map);
    }
}
