/*
 * Binds and clears the autoSearch view of CarSeriesFragment1703 for ButterKnife: the constructor
 * finds the view by id and stores it in the fragment, and unbind nulls both that field and its own
 * target reference.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarSeriesFragment1703_ViewBinding implements Unbinder {
  private CarSeriesFragment1703 target;

  @UiThread
  public CarSeriesFragment1703_ViewBinding(CarSeriesFragment1703 target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not an AutoCompleteTextView; the
    // description names the field in the error.
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesFragment1703 target = this.target;
    // Clearing target makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSearch = null;
  }
}
