/*
 * Binds EasyMaintenanceData's toolbar field to the toolbar2 view under a root view using
 * ButterKnife, and clears it again on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyMaintenanceData_ViewBinding implements Unbinder {
  private EasyMaintenanceData target;

  @UiThread
  public EasyMaintenanceData_ViewBinding(EasyMaintenanceData target) {
    // When no root is given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyMaintenanceData_ViewBinding(EasyMaintenanceData target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyMaintenanceData target = this.target;
    // A second unbind call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
