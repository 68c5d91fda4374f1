/*
 * Declares the abstract presenter paired with PreviewView; its four operations each take a
 * string-keyed map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface PreviewContract {

    abstract class Presenter extends BaseSpPresenter<PreviewView> {
        /**
         * Same signature as HomeContract.Presenter.onGetBoxCreate; the two are declared
         * independently.
         */
        public abstract void onGetBoxCreate(Map<String, Object> map);

        public abstract void onGoodsCollect(Map<String, Object> map);

        public abstract void onPreviewList(Map<String, Object> map);

        public abstract void preOpenBoxInfo(Map<String, Object> map);
    }
}
