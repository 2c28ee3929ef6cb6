/*
 * Binds a StockFilterDialog. The constructor finds the RecyclerView and three TextViews by id
 * under the root view and sets the dialog's fields. It wires the reset view to onResetClicked and
 * the submit view to onViewClicked through debouncing listeners. The reset and submit views are
 * also held here so unbind can remove their listeners after the dialog's fields are cleared. A
 * second unbind throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class StockFilterDialog_ViewBinding implements Unbinder {
  private StockFilterDialog target;

  private View view2131298167;

  private View view2131298232;

  @UiThread
  public StockFilterDialog_ViewBinding(StockFilterDialog target) {
    // Searches from the window's decor view, so this form works only once the dialog's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockFilterDialog_ViewBinding(final StockFilterDialog target, View source) {
    this.target = target;

    View view;
    target.rvBrandFilter = Utils.findRequiredViewAsType(source, R.id.rv_brand_filter, "field 'rvBrandFilter'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131298167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
    // Unlike the repository dialog's shared handler, onViewClicked here takes no view argument,
    // because it is bound to the submit view alone.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Submit collects the checked entries, reports them to the listener and dismisses the
        // dialog.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandFilter = null;
    target.tvCountPrice = null;
    target.tvReset = null;
    target.tvSubmit = null;

    // Each listener captures the dialog, so removing the listeners stops these views from keeping
    // it reachable.
    view2131298167.setOnClickListener(null);
    view2131298167 = null;
    view2131298232.setOnClickListener(null);
    view2131298232 = null;
  }
}
