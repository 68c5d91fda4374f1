/*
 * Uses the activity's MVP pattern for fragments, split over two callbacks. onCreateView inflates
 * and binds the view, and onViewCreated creates and attaches a presenter and runs the hooks.
 * onDestroyView undoes both, so a fragment whose view is rebuilt gets a new presenter each time.
 */
package com.welvenix.funopenblindbox.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局 → ButterKnife → Presenter → initView → fetchData。
 */
public abstract class BaseMvpFragment<P extends BaseSpPresenter> extends Fragment {

    protected P mPresenter;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses the activity's lookup, so the presenter class comes from this fragment's own
        // generic superclass.
        mPresenter = BaseMvpActivity.createPresenter(getClass());
        if (mPresenter != null) {
            // A fragment with a presenter must implement ActivityCallback, or this cast throws.
            mPresenter.attachView((ActivityCallback) this);
        }
        initView();
        fetchData();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView();

    protected abstract void fetchData();

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
