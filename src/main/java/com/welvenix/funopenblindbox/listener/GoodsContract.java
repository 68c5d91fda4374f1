/*
 * Declares the abstract presenter paired with GoodsView; a concrete subclass must implement all
 * eight operations, each taking a string-keyed map and returning nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface GoodsContract {

    /**
     * The type argument ties this presenter to GoodsView through BaseSpPresenter's type parameter.
     */
    abstract class Presenter extends BaseSpPresenter<GoodsView> {
        public abstract void onBoxList(Map<String, Object> map);

        public abstract void onChipList(Map<String, Object> map);

        public abstract void onGoodsList(Map<String, Object> map);

        public abstract void onOpenBox(Map<String, Object> map);

        public abstract void onPropsList(Map<String, Object> map);

        public abstract void payGoods(Map<String, Object> map);

        public abstract void payShowGoods(Map<String, Object> map);

        public abstract void recoveryGoods(Map<String, Object> map);
    }
}
