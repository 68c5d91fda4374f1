/*
 * Declares the abstract presenter paired with ShoppingView; a concrete subclass must implement all
 * six operations, each taking a string-keyed map and returning nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface ShoppingContract {

    abstract class Presenter extends BaseSpPresenter<ShoppingView> {
        public abstract void onGetCategorys(Map<String, Object> map);

        public abstract void onGetFilter(Map<String, Object> map);

        public abstract void onGetSearch(Map<String, Object> map);

        public abstract void onGetShopping(Map<String, Object> map);

        public abstract void onGetShoppingDetail(Map<String, Object> map);

        /**
         * Same signature as in CollectionContract and PreviewContract.
         */
        public abstract void onGoodsCollect(Map<String, Object> map);
    }
}
