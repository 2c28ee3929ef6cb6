/*
 * Connects the annotated view fields of InvoiceDetailsActivity to the views in its layout and
 * clears them again. The one-argument constructor searches under the window's decor view, and the
 * two-argument one searches under any root it is given. Each lookup throws if the id is missing or
 * the view has another type. unbind nulls the target first, so a second call throws instead of
 * clearing twice.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are assigned; it is null after unbind.
   */
  private InvoiceDetailsActivity target;

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view cannot be found or
    // cast.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.invoice_top = Utils.findRequiredViewAsType(source, R.id.invoice_top, "field 'invoice_top'", TextView.class);
    target.invoice_number = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoice_number'", TextView.class);
    target.invoice_type = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoice_type'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.addressee = Utils.findRequiredViewAsType(source, R.id.addressee, "field 'addressee'", TextView.class);
    target.receive_address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.courier_number = Utils.findRequiredViewAsType(source, R.id.courier_number, "field 'courier_number'", TextView.class);
    target.relation_listview = Utils.findRequiredViewAsType(source, R.id.relation_listview, "field 'relation_listview'", MyListView.class);
    target.mPts_scrollview = Utils.findRequiredViewAsType(source, R.id.pts_scrollview, "field 'mPts_scrollview'", PullToRefreshScrollView.class);
    target.confirm_sign = Utils.findRequiredViewAsType(source, R.id.confirm_sign, "field 'confirm_sign'", Button.class);
    target.rl_button = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rl_button'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailsActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds references to its views.
    target.mToolbar = null;
    target.money = null;
    target.invoice_top = null;
    target.invoice_number = null;
    target.invoice_type = null;
    target.apply_time = null;
    target.addressee = null;
    target.receive_address = null;
    target.phone = null;
    target.express = null;
    target.courier_number = null;
    target.relation_listview = null;
    target.mPts_scrollview = null;
    target.confirm_sign = null;
    target.rl_button = null;
  }
}
