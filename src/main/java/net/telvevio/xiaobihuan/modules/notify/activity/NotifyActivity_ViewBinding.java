/*
 * Binds the notification screen's toolbar, RecyclerView and refresh layout by ID, and releases
 * them on unbind.
 */
package net.telvevio.xiaobihuan.modules.notify.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // The one-argument form uses the window's decor view as the root, so every lookup searches the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    // A missing ID, or a view of another type, throws with the field name in the message, so the
    // failure comes at bind time rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once refreshLayout is null, the activity's refreshLayout() null check skips finishing the
    // pull animations.
    target.toolbar = null;
    target.mRecycleView = null;
    target.refreshLayout = null;
  }
}
