/*
 * Connects a BuyBoxDialog to its layout. The constructor finds each required view under the source
 * view, stores it in the dialog's fields, and gives the three buttons debouncing click listeners
 * that forward to onViewClicked. unbind undoes this by nulling the fields and removing the
 * listeners, and it can succeed only once per binding.
 */
package com.welvenix.funopenblindbox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;

public class BuyBoxDialog_ViewBinding implements Unbinder {
  private BuyBoxDialog target;

  /**
   * These keep the clickable views so that unbind can still remove their listeners after it has
   * nulled the dialog's fields.
   */
  private View reduceView;
  private View addView;
  private View priceView;

  @UiThread
  public BuyBoxDialog_ViewBinding(final BuyBoxDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes the whole bind fail with an exception that
    // carries the quoted description. A layout without any one of these ids therefore cannot be
    // bound.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'mImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'btnReduce' and method 'onViewClicked'");
    target.btnReduce = Utils.castView(view, R.id.tv_reduce, "field 'btnReduce'", TextView.class);
    reduceView = view;
    // The anonymous listener holds the final target, so each click reaches the dialog's
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.tv_add, "field 'btnAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btn_price, "field 'btnPrice'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBoxDialog target = this.target;
    // A null target marks a binding that is already cleared. Nulling it before anything else makes
    // a second call throw instead of touching references that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.btnReduce = null;
    target.mNum = null;
    target.btnAdd = null;
    target.btnPrice = null;

    // Removing the listeners stops the views from holding the anonymous classes, which keep a
    // reference to the dialog.
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
    priceView.setOnClickListener(null);
    priceView = null;
  }
}
