/*
 * Binds MessageFragment's annotated view fields and its allChanage click handler to views in the
 * inflated layout for ButterKnife, and clears them again in unbind. Each lookup is required, so a
 * missing id or a wrong view type throws while the fragment is binding.
 */
package com.misalia.math.taskmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view2131624164;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.allChanage, "field 'allChanage' and method 'allChanage'");
    target.allChanage = Utils.castView(view, R.id.allChanage, "field 'allChanage'", TextView.class);
    // The clicked view is kept so that unbind can remove the listener from the same view.
    view2131624164 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding each accepted click
    // to allChanage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allChanage(p0);
      }
    });
    target.mSwpieLayout = Utils.findRequiredViewAsType(source, R.id.mSwpieLayout, "field 'mSwpieLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of clearing again. target is nulled before the fields, so
    // that rule holds even though the fields are cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.allChanage = null;
    target.mSwpieLayout = null;
    target.mRecyclerView = null;
    target.layout_empty = null;

    // Removing the listener stops clicks on the old view from reaching a fragment whose bindings
    // are gone.
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
  }
}
