/*
 * Connects ChipComposeActivity's annotated fields to views found in the given source view. It
 * routes taps on layout_close to the activity's onClick through a DebouncingOnClickListener.
 * unbind clears those fields and detaches the listener, and it can run only once per binding.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;

public class ChipComposeActivity_ViewBinding implements Unbinder {
  private ChipComposeActivity target;

  /**
   * Kept separately so unbind can still reach the view to detach its click listener after the
   * target's fields are nulled.
   */
  private View viewLayoutClose;

  @UiThread
  public ChipComposeActivity_ViewBinding(final ChipComposeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted field name is included in the error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'mLayoutClose' and method 'onClick'");
    target.mLayoutClose = view;
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChipComposeActivity target = this.target;
    // target is set to null just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mLayoutClose = null;
    target.mRecyclerView = null;

    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;
  }
}
