/*
 * Looks up the search box and the expandable list in a CarSeriesFragment's inflated view by id and
 * assigns them to its fields, failing with the field name if either view is missing; unbind()
 * later sets both fields back to null.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle2.R;

public class CarSeriesFragment_ViewBinding<T extends CarSeriesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarSeriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
    target.mainElv = Utils.findRequiredViewAsType(source, R.id.mainELv, "field 'mainElv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoSearch = null;
    target.mainElv = null;

    this.target = null;
  }
}
