/*
 * Declares the abstract presenter paired with WebPageView; its five operations each take a
 * string-keyed map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface WebContract {

    abstract class Presenter extends BaseSpPresenter<WebPageView> {
        public abstract void onLookAgreement(Map<String, Object> map);

        /**
         * Same signature as ContactPersonContract.Presenter.onLookContact.
         */
        public abstract void onLookContact(Map<String, Object> map);

        public abstract void onLookPrivac(Map<String, Object> map);

        public abstract void onLookProblem(Map<String, Object> map);

        public abstract void onLookRule(Map<String, Object> map);
    }
}
