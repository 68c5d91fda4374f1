/*
 * Connects ChipGiftFragmentActivity's annotated fields to views in the source view. Taps on
 * btn_buy and layout_close go through DebouncingOnClickListener instances to the activity's single
 * onClick, which tells them apart by view id. unbind nulls every bound field and detaches both
 * listeners. A second unbind call throws IllegalStateException.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;

public class ChipGiftFragmentActivity_ViewBinding implements Unbinder {
  private ChipGiftFragmentActivity target;

  /**
   * The two click sources are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewBtnBuy;

  private View viewLayoutClose;

  @UiThread
  public ChipGiftFragmentActivity_ViewBinding(final ChipGiftFragmentActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.layout_buy_num, "field 'mLayoutBuyNum'", RelativeLayout.class);
    // btn_buy is first found as a plain View so that the same reference gets the listener. It is
    // then cast to TextView for the btnBuy field.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'mLayoutClose' and method 'onClick'");
    target.mLayoutClose = view;
    viewLayoutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the count field is bound here. The activity looks up the phone field itself in
    // initBundleData.
    target.mEtGiftNum = Utils.findRequiredViewAsType(source, R.id.et_gift_num, "field 'mEtGiftNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChipGiftFragmentActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mLayoutBuyNum = null;
    target.btnBuy = null;
    target.mLayoutClose = null;
    target.mEtGiftNum = null;

    // Detaching the listeners keeps the views from calling back into the unbound activity.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewLayoutClose.setOnClickListener(null);
    viewLayoutClose = null;
  }
}
