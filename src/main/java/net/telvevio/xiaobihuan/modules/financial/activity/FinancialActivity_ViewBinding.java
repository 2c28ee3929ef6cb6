/*
 * Wires a FinancialActivity to its layout. The constructor looks up five required views by
 * resource id and stores them in the activity's fields. It also attaches debounced click listeners
 * to two rows, which call the activity's invoiceLl and purchaseLl methods. The two clicked views
 * are kept in fields so unbind can detach their listeners later.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class FinancialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings were already cleared.
   */
  private FinancialActivity target;

  private View invoiceLlView;
  private View purchaseLlView;

  @UiThread
  public FinancialActivity_ViewBinding(FinancialActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialActivity_ViewBinding(final FinancialActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.invoiceOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceOrderAmountTv, "field 'invoiceOrderAmountTv'", TextView.class);
    target.orderMonthAmountTv = Utils.findRequiredViewAsType(source, R.id.orderMonthAmountTv, "field 'orderMonthAmountTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Throws if the id is missing from the layout; the quoted string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.invoiceLl, "method 'invoiceLl'");
    invoiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchaseLl, "method 'purchaseLl'");
    purchaseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseLl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialActivity target = this.target;
    // unbind may run only once per binding; a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.invoiceOrderAmountTv = null;
    target.orderMonthAmountTv = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the views are dropped, so these views stop holding the
    // anonymous listeners that capture target.
    invoiceLlView.setOnClickListener(null);
    invoiceLlView = null;
    purchaseLlView.setOnClickListener(null);
    purchaseLlView = null;
  }
}
