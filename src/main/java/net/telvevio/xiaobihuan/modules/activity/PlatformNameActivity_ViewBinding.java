/*
 * Binds PlatformNameActivity's toolbar and mRecyclerView fields to their views in the layout and
 * sets both back to null on unbind.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the toolbar and the platform list of PlatformNameActivity.
 */
public class PlatformNameActivity_ViewBinding implements Unbinder {
  private PlatformNameActivity target;

  @UiThread
  public PlatformNameActivity_ViewBinding(PlatformNameActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNameActivity_ViewBinding(PlatformNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, so a layout change surfaces
    // when binding rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNameActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
