/*
 * Binds ScansActivity's views for a ButterKnife-style binder. The constructor looks up three
 * required views into the activity's fields and adds a debounced click listener on btn_scans that
 * calls toScans. unbind nulls those fields, removes the listener and then lets the base binding
 * clear its own. The superclass binds its views first, before this class touches the layout.
 */
package com.misalia.math.scans;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;
import com.misalia.math.base.BaseTabFootActivity_ViewBinding;

public class ScansActivity_ViewBinding extends BaseTabFootActivity_ViewBinding {
  private ScansActivity target;

  private View scansClickView;

  @UiThread
  public ScansActivity_ViewBinding(ScansActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScansActivity_ViewBinding(final ScansActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rl_scans = Utils.findRequiredViewAsType(source, R.id.rl_scans, "field 'rl_scans'", RelativeLayout.class);
    target.iv_scans = Utils.findRequiredViewAsType(source, R.id.iv_scans, "field 'iv_scans'", ImageView.class);
    target.tv_scans = Utils.findRequiredViewAsType(source, R.id.tv_scans, "field 'tv_scans'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_scans, "method 'toScans'");
    scansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScans(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScansActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_scans = null;
    target.iv_scans = null;
    target.tv_scans = null;

    scansClickView.setOnClickListener(null);
    scansClickView = null;

    super.unbind();
  }
}
