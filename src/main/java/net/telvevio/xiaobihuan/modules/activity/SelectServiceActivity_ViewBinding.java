/*
 * Binds SelectServiceActivity's toolbar and RecyclerView fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view;
 * the two-argument one searches any given root.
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

public class SelectServiceActivity_ViewBinding implements Unbinder {
  private SelectServiceActivity target;

  @UiThread
  public SelectServiceActivity_ViewBinding(SelectServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceActivity_ViewBinding(SelectServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
    // naming the field in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
        "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recycleView,
        "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws; unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
