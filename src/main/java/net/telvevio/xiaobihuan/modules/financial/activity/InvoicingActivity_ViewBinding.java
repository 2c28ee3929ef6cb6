/*
 * Fills the five view fields of an InvoicingActivity from its layout by resource id, and clears
 * them again in unbind. There are no click bindings, so unbind only nulls the fields. Calling
 * unbind a second time throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class InvoicingActivity_ViewBinding implements Unbinder {
  private InvoicingActivity target;

  @UiThread
  public InvoicingActivity_ViewBinding(InvoicingActivity target) {
    // Uses the decor view as the root for the lookups, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicingActivity_ViewBinding(InvoicingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.invoiceOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceOrderAmountTv, "field 'invoiceOrderAmountTv'", TextView.class);
    target.invoiceCountTv = Utils.findRequiredViewAsType(source, R.id.invoiceCountTv, "field 'invoiceCountTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.invoiceOrderAmountTv = null;
    target.invoiceCountTv = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
