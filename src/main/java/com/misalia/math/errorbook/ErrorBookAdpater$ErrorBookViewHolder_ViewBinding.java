/*
 * Binds an ErrorBookViewHolder's four row views by id from a given root view. unbind clears them
 * again and throws if it is called a second time.
 */
package com.misalia.math.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class ErrorBookAdpater$ErrorBookViewHolder_ViewBinding implements Unbinder {
  private ErrorBookAdpater.ErrorBookViewHolder target;

  @UiThread
  public ErrorBookAdpater$ErrorBookViewHolder_ViewBinding(ErrorBookAdpater.ErrorBookViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the row layout must
    // contain all four views.
    target.cb_state = Utils.findRequiredViewAsType(source, R.id.cb_state, "field 'cb_state'", RelativeLayout.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_tick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'iv_tick'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ErrorBookAdpater.ErrorBookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_state = null;
    target.tv_index = null;
    target.tv_name = null;
    target.iv_tick = null;
  }
}
