/*
 * Binds CarBrandFragment's three annotated view fields to views looked up by id under the given
 * root view, and sets them back to null on unbind. The constructor fills every field at once, so
 * the fragment can use them as soon as binding returns.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.SideBar;

public class CarBrandFragment_ViewBinding implements Unbinder {
  private CarBrandFragment target;

  @UiThread
  public CarBrandFragment_ViewBinding(CarBrandFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws an exception that
    // names the field given in the description string.
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call is caught here and throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidrbar = null;
    target.dialog = null;
    target.autoSearch = null;
  }
}
