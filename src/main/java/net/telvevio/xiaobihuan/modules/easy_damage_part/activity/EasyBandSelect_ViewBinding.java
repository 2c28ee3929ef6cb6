/*
 * Butter Knife binding for EasyBandSelect: the constructor finds the toolbar, expandable list,
 * letter dialog text and side bar in the given view (the window's decor view for the one-argument
 * form) and stores them in the activity's fields, and unbind clears those fields.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.SideBar;

public class EasyBandSelect_ViewBinding implements Unbinder {
  private EasyBandSelect target;

  @UiThread
  public EasyBandSelect_ViewBinding(EasyBandSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyBandSelect_ViewBinding(EasyBandSelect target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.exlistview_part_brand, "field 'mExListView'", ExpandableListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyBandSelect target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mExListView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
