/*
 * Binds the four views CarBrandFragment uses from the fragment's root view: side letter bar,
 * letter popup text, search field and brand list. It fails if any id is missing and nulls all four
 * again on unbind.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle1.R;
import valvaria.library.selectcarstyle1.view.SideBar;

public class CarBrandFragment_ViewBinding<T extends CarBrandFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarBrandFragment_ViewBinding(T target, View source) {
    this.target = target;

    // initView dereferences all four fields without null checks, so this binding has to complete
    // before it runs.
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", EditText.class);
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sidrbar = null;
    target.dialog = null;
    target.autoSearch = null;
    target.expandListview = null;

    // After unbind, the fragment's response callback checks expandListview for null before
    // expanding groups.
    this.target = null;
  }
}
