/*
 * Binds HotClassfiyActivity's toolbar and grid fields to views under a root view with ButterKnife,
 * and clears them on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HotClassfiyActivity_ViewBinding implements Unbinder {
  private HotClassfiyActivity target;

  @UiThread
  public HotClassfiyActivity_ViewBinding(HotClassfiyActivity target) {
    // The window's decor view is used as the default root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotClassfiyActivity_ViewBinding(HotClassfiyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view is not of the
    // expected type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClassfiyActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mClassifiRecycleView = null;
  }

}
