/*
 * Binds the address form's views and clicks onto AddOrUpdateAdressActivity. The one-argument
 * constructor looks views up from the activity window's decor view. tv_save and ll_selected_adress
 * get debounced click listeners that call onViewClicked and onSelectedClicked. Those two views are
 * kept so unbind can detach their listeners after clearing every bound field.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class AddOrUpdateAdressActivity_ViewBinding implements Unbinder {
  private AddOrUpdateAdressActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity fields are nulled separately.
   */
  private View saveView;

  private View selectedAdressView;

  @UiThread
  public AddOrUpdateAdressActivity_ViewBinding(AddOrUpdateAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrUpdateAdressActivity_ViewBinding(final AddOrUpdateAdressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted description names the field or method in the error
    // raised when the id is missing from the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one tap sends one save
    // request rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selected_adress, "field 'llSelectedAdress' and method 'onSelectedClicked'");
    target.llSelectedAdress = Utils.castView(view, R.id.ll_selected_adress, "field 'llSelectedAdress'", LinearLayout.class);
    selectedAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedClicked();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAreaInfo = Utils.findRequiredViewAsType(source, R.id.ed_area_info, "field 'edAreaInfo'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEd'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrUpdateAdressActivity target = this.target;
    // A second unbind fails fast because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSave = null;
    target.llSelectedAdress = null;
    target.tvAddress = null;
    target.edAreaInfo = null;
    target.phoneEd = null;
    target.nameTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    saveView.setOnClickListener(null);
    saveView = null;
    selectedAdressView.setOnClickListener(null);
    selectedAdressView = null;
  }
}
