/*
 * Binds the three views that ApplyForAddressActivity marks with @BindView by looking up their ids
 * under a root view and casting them, failing if any is missing. unbind later clears those fields
 * and the stored target, and may run only once.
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

public class ApplyForAddressActivity_ViewBinding implements Unbinder {
  private ApplyForAddressActivity target;

  @UiThread
  public ApplyForAddressActivity_ViewBinding(ApplyForAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForAddressActivity_ViewBinding(ApplyForAddressActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForAddressActivity target = this.target;
    // A second unbind call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mToolbar = null;
    target.swipeRefresh = null;
  }
}
