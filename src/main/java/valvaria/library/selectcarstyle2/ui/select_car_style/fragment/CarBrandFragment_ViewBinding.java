/*
 * Binds CarBrandFragment's dialog and autoSearch fields to views found by id in the given source
 * view, failing if either is missing or of another type. unbind() clears both fields and the
 * stored target.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle2.R;

public class CarBrandFragment_ViewBinding<T extends CarBrandFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarBrandFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialog = null;
    target.autoSearch = null;

    this.target = null;
  }
}
