/*
 * Keeps one visible fragment per container. Switching hides the current fragment and shows or adds
 * the target, so fragments stay in the manager with their state instead of being replaced.
 */
package com.welvenix.funopenblindbox.mvp.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在一个容器里切换 Fragment：隐藏当前的，显示(首次则添加)目标。
 */
public class FragmentManagerOperator {

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    /**
     * The fragment this operator last showed; null until the first add or switch.
     */
    private Fragment mCurrent;

    public FragmentManagerOperator(FragmentManager fragmentManager, int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    /**
     * 添加并显示，成为当前 Fragment
     */
    public void addFragment(Fragment fragment) {
        // Nothing is hidden here; the added fragment simply becomes current.
        mFragmentManager.beginTransaction().add(mContainerId, fragment).commitAllowingStateLoss();
        mCurrent = fragment;
    }

    public void switchFragment(Fragment target) {
        // Switching to the fragment already current does nothing and commits no transaction.
        if (target == mCurrent) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        // A fragment already added is only shown, so it is never added to the container twice.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(mContainerId, target);
        }
        // This commits even after the activity's state has been saved, at the cost that the change
        // can be lost when that state is restored.
        transaction.commitAllowingStateLoss();
        mCurrent = target;
    }
}
