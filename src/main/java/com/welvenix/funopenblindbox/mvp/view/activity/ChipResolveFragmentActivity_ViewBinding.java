/*
 * Wires a ChipResolveFragmentActivity to its layout. The constructor finds each required view
 * under source, assigns it to the activity's fields, and attaches debounced click listeners to the
 * buy, close, plus and minus views. All four listeners call the single target.onClick(View).
 * unbind reverses this once, nulling the activity's fields and detaching each listener, and throws
 * if it is called again.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;

public class ChipResolveFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ChipResolveFragmentActivity target;

  /**
   * Views kept only so unbind can detach their listeners; addClickView and subClickView have no
   * matching field on the target.
   */
  private View btnBuyView;

  private View layoutCloseView;

  private View addClickView;

  private View subClickView;

  @UiThread
  public ChipResolveFragmentActivity_ViewBinding(final ChipResolveFragmentActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast
    // into the field and also remembered for unbind.
    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.layout_buy_num, "field 'mLayoutBuyNum'", RelativeLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mMoneyAll = Utils.findRequiredViewAsType(source, R.id.money_all, "field 'mMoneyAll'", TextView.class);
    // findRequiredView throws if the id is absent, and castView then checks the type, so a layout
    // where btn_buy is not a TextView fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // Every listener forwards the clicked view unchanged, so target.onClick must tell the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'mLayoutClose' and method 'onClick'");
    target.mLayoutClose = view;
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plus and minus are bound only for clicks, since the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btn_plus, "method 'onClick'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onClick'");
    subClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChipResolveFragmentActivity target = this.target;
    // The check comes before target is nulled, so only a repeated unbind reaches the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mNum = null;
    target.mLayoutBuyNum = null;
    target.mPrice = null;
    target.mMoneyAll = null;
    target.btnBuy = null;
    target.mLayoutClose = null;

    // Listeners are removed after the fields are cleared, so the views stop holding the anonymous
    // classes that capture target.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    subClickView.setOnClickListener(null);
    subClickView = null;
  }
}
