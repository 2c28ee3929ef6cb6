/*
 * Fills the activity's toolbar and pull-to-refresh list fields from the view tree and clears both
 * on unbind.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    // Resolves the views from the decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The field must be a PullToRefreshListView; a view of another type under this id makes the
    // lookup throw.
    target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.pull_to_invoice_list, "field 'mPullToListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListActivity target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPullToListView = null;
  }
}
