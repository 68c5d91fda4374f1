/*
 * Wraps every layout set by id in a shared title-bar frame, so subclasses call setContentView as
 * usual and mActionBar is filled.
 */
package com.welvenix.funopenblindbox.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;
import com.welvenix.funopenblindbox.widget.ActionBarView;

/**
 * 带标题栏的 MVP 基类：内容布局放在 ActionBarView 之下。
 */
public abstract class BaseHeadMvpActivity<P extends BaseSpPresenter> extends BaseMvpActivity<P> {

    protected ActionBarView mActionBar;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent because this root becomes the window content below.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base_head, null);
        ViewGroup content = root.findViewById(R.id.head_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        mActionBar = root.findViewById(R.id.head_bar);
        // BaseMvpActivity.onCreate reaches this before ButterKnife binds, so the bar's views
        // already exist when binding runs.
        super.setContentView(root);
    }
}
