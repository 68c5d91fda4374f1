/*
 * Connects MyCouponNoFragment's RecyclerView and SwipeRefreshLayout fields to the inflated layout
 * and clears them. The constructor finds each view by id and fails if a view is missing or of the
 * wrong type. unbind sets both fields to null and may run only once: a second call finds no target
 * and throws IllegalStateException.
 */
package com.welvenix.funopenblindbox.mvp.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.funopenblindbox.R;

public class MyCouponNoFragment_ViewBinding implements Unbinder {
  private MyCouponNoFragment target;

  @UiThread
  public MyCouponNoFragment_ViewBinding(MyCouponNoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind is caught by the
    // check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
