/*
 * Connects a ParamFilterDialog to its views. The constructor finds a RecyclerView and three
 * TextViews by id under the given root view and stores them in the dialog's fields. It also wires
 * the reset and submit views to the dialog's onResetClicked and onTv_submitClicked through
 * debouncing click listeners. unbind reverses all of this by clearing the dialog's fields and both
 * listeners. Because it nulls its target, a second call throws.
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

public class ParamFilterDialog_ViewBinding implements Unbinder {
  private ParamFilterDialog target;

  private View view2131298167;

  private View view2131298232;

  @UiThread
  public ParamFilterDialog_ViewBinding(ParamFilterDialog target) {
    // The one-argument form searches from the dialog window's decor view, so the content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParamFilterDialog_ViewBinding(final ParamFilterDialog target, View source) {
    this.target = target;

    View view;
    target.rvParamFilter = Utils.findRequiredViewAsType(source, R.id.rv_param_filter, "field 'rvParamFilter'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    // Kept here so unbind can detach this view's listener after the dialog's own field has been
    // cleared.
    view2131298167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTv_submitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTv_submitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParamFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a repeated unbind fail fast at the null check
    // rather than clearing twice.
    this.target = null;

    target.rvParamFilter = null;
    target.tvCountPrice = null;
    target.tvReset = null;
    target.tvSubmit = null;

    view2131298167.setOnClickListener(null);
    view2131298167 = null;
    view2131298232.setOnClickListener(null);
    view2131298232 = null;
  }
}
