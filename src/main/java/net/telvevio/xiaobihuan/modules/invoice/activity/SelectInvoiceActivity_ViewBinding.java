/*
 * Wires the activity's five @BindView fields (toolbar, list, search box, empty background and list
 * container) to views found by id, and nulls them on unbind.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {
  private SelectInvoiceActivity target;

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target) {
    // Binds against the decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, and names the field
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSelectListView = Utils.findRequiredViewAsType(source, R.id.ptl_select_invoice, "field 'mSelectListView'", ListView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    // The empty background and the list container are toggled by the activity's callback, so both
    // must exist in the layout.
    target.rl_nullbackground = Utils.findRequiredViewAsType(source, R.id.rl_nullbackground, "field 'rl_nullbackground'", RelativeLayout.class);
    target.ll_List_item = Utils.findRequiredViewAsType(source, R.id.ll_List_item, "field 'll_List_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInvoiceActivity target = this.target;
    // Guards against a second unbind(); target is nulled just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSelectListView = null;
    target.mSearchView = null;
    target.rl_nullbackground = null;
    target.ll_List_item = null;
  }
}
