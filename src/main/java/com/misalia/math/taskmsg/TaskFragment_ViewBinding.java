/*
 * Binds the three views a TaskFragment uses (the list, the swipe-to-refresh layout and the
 * empty-state layout) by finding them in the given root view and storing them in the fragment's
 * fields. unbind later sets those fields back to null. The constructor must run before the
 * fragment touches the views, and unbind may run only once.
 */
package com.misalia.math.taskmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found under source or the view found
    // there has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwpieLayout = Utils.findRequiredViewAsType(source, R.id.mSwpieLayout, "field 'mSwpieLayout'", SwipeRefreshLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // The first unbind drops the target reference, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwpieLayout = null;
    target.layout_empty = null;
  }
}
