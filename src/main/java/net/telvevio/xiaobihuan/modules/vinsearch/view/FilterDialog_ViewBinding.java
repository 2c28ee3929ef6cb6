/*
 * Connects the filter dialog's layout to its fields and click handlers. The constructor finds each
 * required view by id in the source view, casts and stores it on the target, and registers
 * debounced click listeners that call onViewClicked for submit and onResetClicked for reset.
 * unbind undoes this by nulling the target's view fields and removing both listeners.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  private View view2131298232;

  private View view2131298167;

  @UiThread
  public FilterDialog_ViewBinding(FilterDialog target) {
    // With no source view given, views are looked up under the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    target.rcFilterDialog = Utils.findRequiredViewAsType(source, R.id.rc_filter_dialog, "field 'rcFilterDialog'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298232 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onResetClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131298167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialog target = this.target;
    // Clearing the target first makes unbind one-shot: a second call throws instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcFilterDialog = null;
    target.tvCountPrice = null;
    target.tvSubmit = null;
    target.tvReset = null;

    // The stored view references exist so the click listeners can be removed here.
    view2131298232.setOnClickListener(null);
    view2131298232 = null;
    view2131298167.setOnClickListener(null);
    view2131298167 = null;
  }
}
