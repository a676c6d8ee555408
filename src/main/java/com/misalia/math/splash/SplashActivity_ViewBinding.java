/*
 * Attaches the start button's click to startLearn and detaches it on unbind.
 */
package com.misalia.math.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.math.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131624124;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startlearn, "method 'startLearn'");
    view2131624124 = view;
    // The debouncing listener ignores taps repeated before the first is handled, so a double tap
    // does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLearn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws here. The stored button reference and its listener are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131624124.setOnClickListener(null);
    view2131624124 = null;
  }
}
