/*
 * Finds the required taxesTotalTv view under the activity's decor view, or under a given root
 * view, and assigns it to the activity field. unbind clears that field and the stored target.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the tax total of ConfirmOrderActivity.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    target.taxesTotalTv = Utils.findRequiredViewAsType(source, R.id.taxesTotalTv, "field 'taxesTotalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails immediately instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taxesTotalTv = null;
  }
}
