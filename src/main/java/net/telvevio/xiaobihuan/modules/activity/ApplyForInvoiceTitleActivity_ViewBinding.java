/*
 * Looks up the toolbar, swipe layout and RecyclerView by id and assigns them to
 * ApplyForInvoiceTitleActivity's fields. There are no click listeners, so unbind only nulls those
 * three fields. A second unbind throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ApplyForInvoiceTitleActivity_ViewBinding implements Unbinder {
  private ApplyForInvoiceTitleActivity target;

  @UiThread
  public ApplyForInvoiceTitleActivity_ViewBinding(ApplyForInvoiceTitleActivity target) {
    // The window's decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForInvoiceTitleActivity_ViewBinding(ApplyForInvoiceTitleActivity target,
      View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForInvoiceTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mToolbar = null;
    target.swipeRefresh = null;
  }
}
