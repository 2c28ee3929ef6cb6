/*
 * Finds the toolbar in the activity's layout, stores it in the activity's toolbar field and clears
 * that field again on unbind. The held target reference is the only state, and it marks whether
 * the binding is still live.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the toolbar of SelectCayStyleActivity1703.
 */
public class SelectCayStyleActivity1703_ViewBinding implements Unbinder {
  private SelectCayStyleActivity1703 target;

  @UiThread
  public SelectCayStyleActivity1703_ViewBinding(SelectCayStyleActivity1703 target) {
    // With no explicit source the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCayStyleActivity1703_ViewBinding(SelectCayStyleActivity1703 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCayStyleActivity1703 target = this.target;
    // Because target is nulled on the first call, a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
