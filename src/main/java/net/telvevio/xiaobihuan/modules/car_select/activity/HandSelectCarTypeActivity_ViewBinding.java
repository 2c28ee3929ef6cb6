/*
 * Butter Knife binding for HandSelectCarTypeActivity: it finds the toolbar, the brand/series text
 * and the years box, and wires clicks on three views to the activity's tv_car_type, iv_car_select
 * and btn_car_ask methods. The clicked views are kept in fields so unbind can remove their
 * listeners as well as clear the activity's fields.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HandSelectCarTypeActivity_ViewBinding implements Unbinder {
  private HandSelectCarTypeActivity target;

  /**
   * Kept so unbind can detach the listener set on this view; the same holds for the two fields
   * below.
   */
  private View view2131297915;

  private View view2131296917;

  private View view2131296369;

  @UiThread
  public HandSelectCarTypeActivity_ViewBinding(HandSelectCarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandSelectCarTypeActivity_ViewBinding(final HandSelectCarTypeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tv_car_type view is both a bound field and a click target, so it is looked up once,
    // cast, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type' and method 'tv_car_type'");
    target.tv_car_type = Utils.castView(view, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    view2131297915 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a rapid double tap calls tv_car_type once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_car_type();
      }
    });
    target.et_car_years = Utils.findRequiredViewAsType(source, R.id.et_car_years, "field 'et_car_years'", EditText.class);
    // iv_car_select and btn_car_ask have no field in the activity; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_car_select, "method 'iv_car_select'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_car_select();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_ask, "method 'btn_car_ask'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_car_ask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandSelectCarTypeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_car_type = null;
    target.et_car_years = null;

    // Removing each listener lets the views drop their reference to the activity before the stored
    // views are released.
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
