/*
 * Declares the abstract presenter paired with ShareGiftView; its single operation takes a
 * string-keyed map and returns nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface ShareGiftContract {

    abstract class Presenter extends BaseSpPresenter<ShareGiftView> {
        public abstract void getShareGiftInfo(Map<String, Object> map);
    }
}
