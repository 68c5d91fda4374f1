/*
 * Binds only the image field of HomeBuyTideBoxDialog, and ButterKnife.bind in that dialog's init
 * reaches it. The dialog finds its other views itself with findViewById.
 */
package com.welvenix.funopenblindbox.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.funopenblindbox.R;

public class HomeBuyTideBoxDialog_ViewBinding implements Unbinder {
  private HomeBuyTideBoxDialog target;

  @UiThread
  public HomeBuyTideBoxDialog_ViewBinding(HomeBuyTideBoxDialog target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBuyTideBoxDialog target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
