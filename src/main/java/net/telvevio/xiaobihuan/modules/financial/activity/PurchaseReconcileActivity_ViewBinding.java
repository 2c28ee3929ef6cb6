/*
 * Butter Knife view binding for PurchaseReconcileActivity: it finds the toolbar, the main list,
 * the refresh layout and three text views, stores them in the activity's fields, and unbind sets
 * those fields back to null. Both constructors end in the same lookups; the one-argument form
 * takes the window's decor view as its root.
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

/**
 * Binds the toolbar, list, refresh layout and totals of PurchaseReconcileActivity.
 */
public class PurchaseReconcileActivity_ViewBinding implements Unbinder {
  private PurchaseReconcileActivity target;

  @UiThread
  public PurchaseReconcileActivity_ViewBinding(PurchaseReconcileActivity target) {
    // The decor view holds the content only after setContentView, so this form must run after the
    // layout is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseReconcileActivity_ViewBinding(PurchaseReconcileActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.invoiceOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.invoiceOrderAmountTv, "field 'invoiceOrderAmountTv'", TextView.class);
    target.invoiceCountTv = Utils.findRequiredViewAsType(source, R.id.invoiceCountTv, "field 'invoiceCountTv'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseReconcileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw instead of
    // clearing the fields twice.
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.invoiceOrderAmountTv = null;
    target.invoiceCountTv = null;
    target.tv_invoice = null;
  }
}
