/*
 * Connects SourceActivity's title field, list field and confirm button to the views of a layout,
 * and undoes those links on unbind.
 */
package com.misalia.math.source;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class SourceActivity_ViewBinding implements Unbinder {
  private SourceActivity target;

  private View view2131624120;

  @UiThread
  public SourceActivity_ViewBinding(SourceActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceActivity_ViewBinding(final SourceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type; the quoted text names the field
    // in that error.
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClickSure'");
    view2131624120 = view;
    // The debouncing listener ignores taps repeated before the first is handled, so a double tap
    // does not run toSure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceActivity target = this.target;
    // A second unbind fails here. The fields and the click listener are cleared so the views no
    // longer point back at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_title = null;
    target.mRecyclerView = null;

    view2131624120.setOnClickListener(null);
    view2131624120 = null;
  }
}
