/*
 * Declares the abstract presenter paired with CollectionView, with two operations that each take a
 * string-keyed map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface CollectionContract {

    abstract class Presenter extends BaseSpPresenter<CollectionView> {
        public abstract void onGoodsCollect(Map<String, Object> map);

        public abstract void onGoodsList(Map<String, Object> map);
    }
}
