/*
 * Binds SuccessActivity's toolbar and error-book tab views, and routes taps on btn_self_check to
 * toPreview. These sit on top of the tab bar bindings made by BaseTabFootActivity_ViewBinding. The
 * parent binds first in the constructor and unbinds last in unbind.
 */
package com.misalia.math.success;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity_ViewBinding;

public class SuccessActivity_ViewBinding extends BaseTabFootActivity_ViewBinding {
  private SuccessActivity target;

  private View selfCheckClickView;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    // The parent's bindings run first, so the tab bar fields are set before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_errorbook = Utils.findRequiredViewAsType(source, R.id.rl_errorbook, "field 'rl_errorbook'", RelativeLayout.class);
    target.iv_errorbook = Utils.findRequiredViewAsType(source, R.id.iv_errorbook, "field 'iv_errorbook'", ImageView.class);
    target.tv_errorbook = Utils.findRequiredViewAsType(source, R.id.tv_errorbook, "field 'tv_errorbook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_self_check, "method 'toPreview'");
    selfCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPreview(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // This class keeps its own target copy, so a second unbind throws here before the parent is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_errorbook = null;
    target.iv_errorbook = null;
    target.tv_errorbook = null;

    selfCheckClickView.setOnClickListener(null);
    selfCheckClickView = null;

    // The parent clears its own fields and listeners last, after this class has cleared its own.
    super.unbind();
  }
}
