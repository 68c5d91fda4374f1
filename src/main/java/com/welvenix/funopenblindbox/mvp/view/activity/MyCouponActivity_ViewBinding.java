/*
 * Binds MyCouponActivity's tab text views, indicator lines and tab layouts from source, and routes
 * clicks on layout_product and layout_choose_tide_box to target.onClick. unbind clears every field
 * and detaches the two listeners, and it rejects a second call.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.widget.GradientTextView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * Kept so unbind can remove the listener, and non-null between construction and unbind.
   */
  private View layoutProductView;

  private View layoutChooseTideBoxView;

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    // Holds the view for each binding that needs both a field and a listener.
    View view;
    target.mTabProduct = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'mTabProduct'", GradientTextView.class);
    target.mLineProduct = Utils.findRequiredViewAsType(source, R.id.line_product, "field 'mLineProduct'", ImageView.class);
    target.mTabFragment = Utils.findRequiredViewAsType(source, R.id.tab_fragment, "field 'mTabFragment'", GradientTextView.class);
    target.mLineFragment = Utils.findRequiredViewAsType(source, R.id.line_fragment, "field 'mLineFragment'", ImageView.class);
    target.mLineTideBox = Utils.findRequiredViewAsType(source, R.id.line_tide_box, "field 'mLineTideBox'", ImageView.class);
    // A missing id throws here, and castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_product, "field 'mLayoutProduct' and method 'onClick'");
    target.mLayoutProduct = Utils.castView(view, R.id.layout_product, "field 'mLayoutProduct'", RelativeLayout.class);
    layoutProductView = view;
    // Debounced, and it passes the clicked view on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_fragment is bound only as a field, so clicks on it get no listener from this class.
    target.mLayoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'mLayoutFragment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_tide_box, "field 'mLayoutChooseTideBox' and method 'onClick'");
    target.mLayoutChooseTideBox = Utils.castView(view, R.id.layout_choose_tide_box, "field 'mLayoutChooseTideBox'", RelativeLayout.class);
    layoutChooseTideBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabTideBox = Utils.findRequiredViewAsType(source, R.id.tab_tide_box, "field 'mTabTideBox'", GradientTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // Throws on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabProduct = null;
    target.mLineProduct = null;
    target.mTabFragment = null;
    target.mLineFragment = null;
    target.mLineTideBox = null;
    target.mLayoutProduct = null;
    target.mLayoutFragment = null;
    target.mLayoutChooseTideBox = null;
    target.mTabTideBox = null;

    // Listeners are detached last; both anonymous classes capture target, so removing them
    // releases the activity.
    layoutProductView.setOnClickListener(null);
    layoutProductView = null;
    layoutChooseTideBoxView.setOnClickListener(null);
    layoutChooseTideBoxView = null;
  }
}
