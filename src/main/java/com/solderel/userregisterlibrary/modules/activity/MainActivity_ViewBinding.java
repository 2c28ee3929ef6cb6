/*
 * Butter Knife binding that puts a debouncing click listener on one required view, which calls
 * MainActivity.passwordBtn and drops rapid repeat clicks. The one-argument constructor binds
 * against the window's decor view, so the content view must be set first. unbind throws if it is
 * called twice.
 */
package com.solderel.userregisterlibrary.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires MainActivity's forgotten-password click.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131492973;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131492973, "method 'passwordBtn'");
    view2131492973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed so the view no longer holds the activity.
    view2131492973.setOnClickListener(null);
    view2131492973 = null;
  }
}
