/*
 * Connects OpenBoxDialog's annotated fields to the views in a source layout and routes taps on
 * four views to onViewClicked. The constructor looks up each view by id and writes it into the
 * dialog's package-private fields. unbind reverses this by nulling those fields and removing the
 * listeners. The clickable views are also kept here so that unbind can detach their listeners.
 */
package com.welvenix.funopenblindbox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.widget.FullVideoView;

public class OpenBoxDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private OpenBoxDialog target;

  private View btnShareView;

  private View mTvRecoveryView;

  private View mTvLookView;

  /**
   * btnClose has no field on the dialog, so this is the only reference kept to it.
   */
  private View btnCloseView;

  @UiThread
  public OpenBoxDialog_ViewBinding(final OpenBoxDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", FullVideoView.class);
    target.mLayout_VideoView = Utils.findRequiredViewAsType(source, R.id.mLayout_VideoView, "field 'mLayout_VideoView'", RelativeLayout.class);
    target.mLayout_TideBox = Utils.findRequiredViewAsType(source, R.id.mLayout_TideBox, "field 'mLayout_TideBox'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mGifview = Utils.findRequiredViewAsType(source, R.id.mGifview, "field 'mGifview'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", TextView.class);
    btnShareView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRecovery, "field 'mTvRecovery' and method 'onViewClicked'");
    target.mTvRecovery = Utils.castView(view, R.id.mTvRecovery, "field 'mTvRecovery'", TextView.class);
    mTvRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLook, "field 'mTvLook' and method 'onViewClicked'");
    target.mTvLook = Utils.castView(view, R.id.mTvLook, "field 'mTvLook'", TextView.class);
    mTvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is wired here; the close button's view is never stored on the dialog.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    OpenBoxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mLayout_VideoView = null;
    target.mLayout_TideBox = null;
    target.mImage = null;
    target.mGifview = null;
    target.mTitle = null;
    target.btnShare = null;
    target.mTvRecovery = null;
    target.mTvLook = null;

    // Removing the listeners means the views no longer reach the dialog through them.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    mTvRecoveryView.setOnClickListener(null);
    mTvRecoveryView = null;
    mTvLookView.setOnClickListener(null);
    mTvLookView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
