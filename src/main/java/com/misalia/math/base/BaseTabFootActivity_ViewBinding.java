/*
 * Connects a BaseTabFootActivity to its four tab views. The constructor finds each view by id
 * under the given root, keeps a reference to it and installs a debounced click listener that calls
 * the matching tab method. unbind undoes this once, clearing the listeners and dropping the
 * references.
 */
package com.misalia.math.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class BaseTabFootActivity_ViewBinding implements Unbinder {
  private BaseTabFootActivity target;

  private View errorBookView;

  private View scansView;

  private View vacancyView;

  private View meView;

  @UiThread
  public BaseTabFootActivity_ViewBinding(BaseTabFootActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabFootActivity_ViewBinding(final BaseTabFootActivity target, View source) {
    this.target = target;

    View view;
    // The description string is included in the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_errorbook, "method 'toErrorBook'");
    errorBookView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toErrorBook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scans, "method 'toScans'");
    scansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vacancy, "method 'toVacancy'");
    vacancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVacancy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me, "method 'toMe'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMe(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clears the listeners before the fields, since each anonymous listener captures target and
    // would otherwise keep the activity reachable from the views.
    errorBookView.setOnClickListener(null);
    errorBookView = null;
    scansView.setOnClickListener(null);
    scansView = null;
    vacancyView.setOnClickListener(null);
    vacancyView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
