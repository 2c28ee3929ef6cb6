/*
 * Binds EasyTypeSelect's toolbar, list and serchall fields to views under a root view with
 * ButterKnife, and nulls them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyTypeSelect_ViewBinding implements Unbinder {
  private EasyTypeSelect target;

  @UiThread
  public EasyTypeSelect_ViewBinding(EasyTypeSelect target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyTypeSelect_ViewBinding(EasyTypeSelect target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view is of another type, so
    // these fields are never null after binding succeeds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
    target.serchall = Utils.findRequiredViewAsType(source, R.id.serchall, "field 'serchall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTypeSelect target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mClassifiRecycleView = null;
    target.serchall = null;
  }

}
