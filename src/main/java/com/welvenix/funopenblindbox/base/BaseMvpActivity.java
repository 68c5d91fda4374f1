/*
 * Runs one fixed startup order for each screen and releases the presenter and bindings on destroy.
 * The presenter class is read by reflection from the subclass's generic superclass, so that class
 * needs an accessible no-argument constructor. The activity is cast to ActivityCallback whenever a
 * presenter exists, so such subclasses must implement it. The subclass hooks run after the
 * presenter is attached, so they can use mPresenter.
 */
package com.welvenix.funopenblindbox.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP 基类：布局 → ButterKnife → Presenter(取自泛型参数) → 沉浸栏 → initBundleData → init → fetchData。
 */
public abstract class BaseMvpActivity<P extends BaseSpPresenter> extends RxAppCompatActivity {

    protected P mPresenter;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before bind, because bind looks up the views it fills.
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter(getClass());
        if (mPresenter != null) {
            // Throws ClassCastException if the subclass does not implement ActivityCallback.
            mPresenter.attachView((ActivityCallback) this);
        }
        mImmersionBar = ImmersionBar.with(this);
        initBundleData();
        init();
        fetchData();
    }

    /**
     * 沿父类向上找第一个 BaseSpPresenter 类型参数，用无参构造创建。
     */
    @SuppressWarnings("unchecked")
    static <T> T createPresenter(Class<?> cls) {
        // For example, with class Home extends BaseHeadMvpActivity<HomePresenter>, Home's generic
        // superclass is parameterized with a concrete class, so HomePresenter is created.
        // BaseHeadMvpActivity's own argument is the type variable P, not a Class, so it is
        // skipped. This returns null when no concrete presenter argument is found.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseSpPresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Any constructor or access failure is rethrown unchecked, so onCreate
                        // fails instead of continuing without a presenter.
                        return (T) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("Cannot create presenter " + arg, e);
                    }
                }
            }
        }
        return null;
    }

    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void init();

    protected abstract void fetchData();

    /**
     * 无转场动画关闭
     */
    protected void backFinshNoAnim() {
        finish();
        // Called right after finish with 0 and 0, so the exit has no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detached before the views are unbound and before the activity is torn down.
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
