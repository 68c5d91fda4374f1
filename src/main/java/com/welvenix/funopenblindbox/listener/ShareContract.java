/*
 * Declares the abstract presenter paired with ShareInfoView, with one operation taking a
 * string-keyed map.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface ShareContract {

    abstract class Presenter extends BaseSpPresenter<ShareInfoView> {
        public abstract void getShareInfo(Map<String, Object> map);
    }
}
