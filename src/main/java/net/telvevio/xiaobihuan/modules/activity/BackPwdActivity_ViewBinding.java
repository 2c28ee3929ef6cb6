/*
 * ButterKnife view binding for BackPwdActivity. It looks up the toolbar view by id, stores it in
 * the activity's mToolbar field and clears that field again in unbind.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the toolbar of BackPwdActivity.
 */
public class BackPwdActivity_ViewBinding implements Unbinder {
  private BackPwdActivity target;

  @UiThread
  public BackPwdActivity_ViewBinding(BackPwdActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackPwdActivity_ViewBinding(BackPwdActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if R.id.toolbar is missing or is not a Toolbar, so a
    // layout mismatch fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPwdActivity target = this.target;
    // A second unbind call throws, because the target reference was dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
