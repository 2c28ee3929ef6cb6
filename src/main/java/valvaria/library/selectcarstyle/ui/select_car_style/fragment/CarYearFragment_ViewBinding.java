/*
 * Connects CarYearFragment's year list, model list and search box to views in the inflated layout,
 * and clears them again on unbind. The constructor must run after the fragment's view exists;
 * unbind is allowed once.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle.R;

/**
 * Binds the search box and both lists of CarYearFragment.
 */
public class CarYearFragment_ViewBinding implements Unbinder {
  private CarYearFragment target;

  @UiThread
  public CarYearFragment_ViewBinding(CarYearFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type; the quoted field name
    // appears in that error message.
    target.yearRecyclerView = Utils.findRequiredViewAsType(source, R.id.yearRecyclerView, "field 'yearRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.autoSearch, "field 'autoSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarYearFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to views that have been torn
    // down.
    target.yearRecyclerView = null;
    target.mRecyclerView = null;
    target.autoSearch = null;
  }
}
