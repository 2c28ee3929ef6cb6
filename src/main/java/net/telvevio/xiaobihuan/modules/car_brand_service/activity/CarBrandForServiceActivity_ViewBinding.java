/*
 * Connects each annotated view field of CarBrandForServiceActivity to its layout view by id, and
 * clears the fields again on unbind. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor looks up each id in source with
 * Utils.findRequiredViewAsType, which requires the view to exist and casts it to the field's type.
 * unbind nulls target first, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

import valvaria.library.selectcarstyle2.view.SideBar;

public class CarBrandForServiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run.
   */
  private CarBrandForServiceActivity target;

  @UiThread
  public CarBrandForServiceActivity_ViewBinding(CarBrandForServiceActivity target) {
    // Uses the whole window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandForServiceActivity_ViewBinding(CarBrandForServiceActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a view is missing or has the wrong
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
    target.brandIconIv = Utils.findRequiredViewAsType(source, R.id.brandIconIv, "field 'brandIconIv'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brandNameTv, "field 'brandNameTv'", TextView.class);
    target.servicesElv = Utils.findRequiredViewAsType(source, R.id.servicesElv, "field 'servicesElv'", ExpandableListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandForServiceActivity target = this.target;
    // Guards against a second unbind on a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, callbacks that reach the views must cope with nulls, which is why the activity
    // checks expandListview and servicesElv before expanding groups.
    target.toolbar = null;
    target.sidrbar = null;
    target.dialog = null;
    target.autoSearch = null;
    target.expandListview = null;
    target.brandIconIv = null;
    target.brandNameTv = null;
    target.servicesElv = null;
    target.drawerLayout = null;
  }
}
