package com.welvenix.funopenblindbox.mvp.presenter;

/**
 * Holds the result receiver (M) and the activity (V) of a presenter.
 */
public abstract class BasePresenter<M, V> {

    private M mView;
    private V mActivity;

    public BasePresenter(M view, V activity) {
        mView = view;
        mActivity = activity;
    }

    public M getView() {
        return mView;
    }

    public V getActivity() {
        return mActivity;
    }
}
