/*
 * Connects SubmitProductActivity's annotated fields to views looked up by id in the source view.
 * It routes clicks on six views to the activity's single onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind clears the activity fields and listeners, and it
 * may be called only once.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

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

public class SubmitProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SubmitProductActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners.
   */
  private View viewSubmit;

  private View viewClose;

  private View viewAddress;

  private View viewNoAddress;

  private View viewDecreaseNum;

  private View viewIncreaseNum;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so a layout change
   * that drops a view fails here instead of later.
   */
  @UiThread
  public SubmitProductActivity_ViewBinding(final SubmitProductActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.m_image, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.mRealPrice = Utils.findRequiredViewAsType(source, R.id.m_real_price, "field 'mRealPrice'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.m_num, "field 'mNum'", TextView.class);
    target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.m_layout_buy_num, "field 'mLayoutBuyNum'", RelativeLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'mPrice'", TextView.class);
    // Looked up once as a plain View because the same view both fills the field (after a cast) and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_layout_close, "field 'mLayoutClose' and method 'onClick'");
    target.mLayoutClose = view;
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_layout_address, "field 'mLayoutAddress' and method 'onClick'");
    target.mLayoutAddress = Utils.castView(view, R.id.m_layout_address, "field 'mLayoutAddress'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_layout_no_address, "field 'mLayoutNoAddress' and method 'onClick'");
    target.mLayoutNoAddress = Utils.castView(view, R.id.m_layout_no_address, "field 'mLayoutNoAddress'", RelativeLayout.class);
    viewNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.m_detail_address, "field 'mDetailAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.m_phone, "field 'mPhone'", TextView.class);
    // The decrease and increase buttons have no activity field, so they are only looked up to
    // attach click handling.
    view = Utils.findRequiredView(source, R.id.m_decrease_num, "method 'onClick'");
    viewDecreaseNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_increase_num, "method 'onClick'");
    viewIncreaseNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitProductActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mRealPrice = null;
    target.mNum = null;
    target.mLayoutBuyNum = null;
    target.mPrice = null;
    target.btnSubmit = null;
    target.mLayoutClose = null;
    target.mRecyclerView = null;
    target.mLayoutAddress = null;
    target.mLayoutNoAddress = null;
    target.mDetailAddress = null;
    target.mName = null;
    target.mPhone = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewNoAddress.setOnClickListener(null);
    viewNoAddress = null;
    viewDecreaseNum.setOnClickListener(null);
    viewDecreaseNum = null;
    viewIncreaseNum.setOnClickListener(null);
    viewIncreaseNum = null;
  }
}
