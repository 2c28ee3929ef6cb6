/*
 * Binds StateDetialActivity's toolbar, two labels and step view by id, and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the search root.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field in
 * its message.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.VerticalStepView;

public class StateDetialActivity_ViewBinding implements Unbinder {
  private StateDetialActivity target;

  @UiThread
  public StateDetialActivity_ViewBinding(StateDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateDetialActivity_ViewBinding(StateDetialActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'toolbar'", Toolbar.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.snTv, "field 'snTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.mSetpview0 = Utils.findRequiredViewAsType(source, R.id.step_view0, "field 'mSetpview0'", VerticalStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateDetialActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.snTv = null;
    target.timeTv = null;
    target.mSetpview0 = null;
  }
}
