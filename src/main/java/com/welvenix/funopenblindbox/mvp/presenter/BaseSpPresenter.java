/*
 * Base for presenters. It holds the view set by attachView until detachView clears it, and
 * isViewAttached lets subclasses skip view calls once the view is gone.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.base.ActivityCallback;

public abstract class BaseSpPresenter<V extends ActivityCallback> {
    protected V baseMvpView;

    /**
     * 与Presenter建立关联
     */
    public void attachView(V mvpView) {
        this.baseMvpView = mvpView;
    }

    /**
     * 与Presenter断开关联
     */
    public void detachView() {
        if (baseMvpView != null) {
            baseMvpView = null;
        }
    }

    /**
     * 判断当前的view是否已经被销毁
     */
    protected boolean isViewAttached() {
        return baseMvpView != null;
    }
}
