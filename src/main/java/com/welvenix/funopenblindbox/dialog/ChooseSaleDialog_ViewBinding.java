/*
 * Connects a ChooseSaleDialog to its layout. The constructor finds each required view under the
 * source view and assigns the dialog's twelve view fields. It also attaches debouncing click
 * listeners to six views, and all of them forward to onClick. unbind reverses this once by nulling
 * the fields and removing every listener; a second call throws.
 */
package com.welvenix.funopenblindbox.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;

public class ChooseSaleDialog_ViewBinding implements Unbinder {
  private ChooseSaleDialog target;

  /**
   * There is one reference per clickable view, including tv_reduce and tv_add, which have no field
   * on the dialog. unbind needs these references to remove the listeners.
   */
  private View layoutCloseView;
  private View coinPayView;
  private View cashPayView;
  private View submitView;
  private View reduceView;
  private View addView;

  @UiThread
  public ChooseSaleDialog_ViewBinding(final ChooseSaleDialog target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type fails the whole bind with an exception carrying the quoted
    // description, for example a layout_close that is not a RelativeLayout.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given its listener, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'mLayoutClose' and method 'onClick'");
    target.mLayoutClose = Utils.castView(view, R.id.layout_close, "field 'mLayoutClose'", RelativeLayout.class);
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_pay, "field 'btnCoinPay' and method 'onClick'");
    target.btnCoinPay = Utils.castView(view, R.id.tv_coin_pay, "field 'btnCoinPay'", TextView.class);
    coinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cash_pay, "field 'btnCashPay' and method 'onClick'");
    target.btnCashPay = Utils.castView(view, R.id.ll_cash_pay, "field 'btnCashPay'", LinearLayout.class);
    cashPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.tv_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout_BuyNum = Utils.findRequiredViewAsType(source, R.id.layout_buy_num, "field 'mLayout_BuyNum'", RelativeLayout.class);
    // tv_reduce and tv_add are only checked for existence and given listeners, with no cast, so
    // any View type is accepted for them.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onClick'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    addView = view;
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
    ChooseSaleDialog target = this.target;
    // Nulling target before the fields means a repeated call fails fast on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mMoney = null;
    target.mLayoutClose = null;
    target.mRecyclerView = null;
    target.mNum = null;
    target.btnCoinPay = null;
    target.mUnit = null;
    target.btnCashPay = null;
    target.btnSubmit = null;
    target.mLayout_BuyNum = null;

    // Listeners are removed through the references saved by the constructor. For tv_reduce and
    // tv_add these references are the only route to the views.
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    coinPayView.setOnClickListener(null);
    coinPayView = null;
    cashPayView.setOnClickListener(null);
    cashPayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
