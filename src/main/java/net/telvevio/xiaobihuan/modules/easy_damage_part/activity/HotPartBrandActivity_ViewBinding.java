/*
 * Finds the activity's four views by id under a root view and stores them in its fields; unbind
 * clears those fields again.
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

public class HotPartBrandActivity_ViewBinding implements Unbinder {
  private HotPartBrandActivity target;

  @UiThread
  public HotPartBrandActivity_ViewBinding(HotPartBrandActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotPartBrandActivity_ViewBinding(HotPartBrandActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.exlistview_part_brand, "field 'mExListView'", ExpandableListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPartBrandActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mExListView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
