/*
 * Butter Knife binding for FootViewHolder. The constructor looks up ll_layout in the source view
 * as a required LinearLayout, and unbind nulls both the holder's field and this binding's target.
 */
package com.misalia.math.framework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class FootViewHolder_ViewBinding implements Unbinder {
  private FootViewHolder target;

  @UiThread
  public FootViewHolder_ViewBinding(FootViewHolder target, View source) {
    this.target = target;

    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootViewHolder target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_layout = null;
  }
}
