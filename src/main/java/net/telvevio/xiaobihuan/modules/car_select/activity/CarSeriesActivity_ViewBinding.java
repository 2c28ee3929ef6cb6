/*
 * Binds the toolbar, brand title and expandable list of CarSeriesActivity from its layout, and
 * clears those fields again on unbind. Each lookup fails with an error naming the field if a
 * required view is missing or of the wrong type.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarSeriesActivity_ViewBinding implements Unbinder {
  private CarSeriesActivity target;

  @UiThread
  public CarSeriesActivity_ViewBinding(CarSeriesActivity target) {
    // Without an explicit source view, the views are looked up in the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSeriesActivity_ViewBinding(CarSeriesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_car_brand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tv_car_brand'", TextView.class);
    target.mainElv = Utils.findRequiredViewAsType(source, R.id.mainELv, "field 'mainElv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the activity no longer holds these view references.
    target.toolbar = null;
    target.tv_car_brand = null;
    target.mainElv = null;
  }
}
