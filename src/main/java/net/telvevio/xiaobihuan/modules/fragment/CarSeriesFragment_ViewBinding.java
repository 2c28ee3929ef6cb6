/*
 * Binds the auto_search view of a CarSeriesFragment layout to its autoSearch field, failing if
 * that view is missing or of another type. unbind nulls the field and drops the target, and a
 * second call throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarSeriesFragment_ViewBinding implements Unbinder {
  private CarSeriesFragment target;

  @UiThread
  public CarSeriesFragment_ViewBinding(CarSeriesFragment target, View source) {
    this.target = target;

    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSearch = null;
  }
}
