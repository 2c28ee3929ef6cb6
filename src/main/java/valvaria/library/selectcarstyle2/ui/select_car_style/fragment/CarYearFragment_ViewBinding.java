/*
 * Assigns CarYearFragment's search box and its year and model RecyclerViews from the inflated view
 * by id, failing with the field name if one is missing, and clears the same three fields on
 * unbind().
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle2.R;

public class CarYearFragment_ViewBinding<T extends CarYearFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarYearFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
    target.yearRecyclerView = Utils.findRequiredViewAsType(source, R.id.yearRecyclerView, "field 'yearRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first unbind() sets target to null; call it once for each
    // binding created.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoSearch = null;
    target.yearRecyclerView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
