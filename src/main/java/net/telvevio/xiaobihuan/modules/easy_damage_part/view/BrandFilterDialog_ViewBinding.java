/*
 * Connects BrandFilterDialog's annotated fields and click methods to views inside a source view;
 * ButterKnife.bind(this, view) in the dialog creates this object. The constructor looks up each
 * required view and keeps the clickable ones so unbind can detach their listeners. Reset and
 * submit clicks go through debounced listeners to onResetClicked and onViewClicked.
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

public class BrandFilterDialog_ViewBinding implements Unbinder {
  private BrandFilterDialog target;

  private View viewTvReset;

  private View viewTvSubmit;

  @UiThread
  public BrandFilterDialog_ViewBinding(BrandFilterDialog target) {
    // This form searches the window's whole decor view; the dialog itself uses the two-argument
    // form with its inflated content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandFilterDialog_ViewBinding(final BrandFilterDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the layout lacks the id, so a
    // renamed id fails at bind time rather than leaving a null field.
    target.rvBrandFilter = Utils.findRequiredViewAsType(source, R.id.rv_brand_filter, "field 'rvBrandFilter'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    // The debounced listener drops a click that arrives right after another, so a double tap on
    // reset calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFilterDialog target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandFilter = null;
    target.tvCountPrice = null;
    target.tvReset = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' references to the dialog, which the anonymous
    // listeners held.
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
