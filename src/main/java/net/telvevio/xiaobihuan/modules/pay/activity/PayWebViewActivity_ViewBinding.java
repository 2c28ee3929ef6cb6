/*
 * Finds the activity's toolbar and stores it in the activity's field; unbind clears the field
 * again and may run only once.
 */
package net.telvevio.xiaobihuan.modules.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the toolbar of PayWebViewActivity.
 */
public class PayWebViewActivity_ViewBinding implements Unbinder {
  private PayWebViewActivity target;

  @UiThread
  public PayWebViewActivity_ViewBinding(PayWebViewActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWebViewActivity_ViewBinding(PayWebViewActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view isn't a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
