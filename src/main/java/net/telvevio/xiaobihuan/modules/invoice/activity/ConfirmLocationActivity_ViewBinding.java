/*
 * Binds the views of ConfirmLocationActivity for ButterKnife. The constructor finds the toolbar,
 * the claim button and five text views inside a root view, stores them in the activity's fields,
 * and sends claim button clicks to onViewClicked. unbind undoes this and may run only once for
 * each binding object.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ConfirmLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfirmLocationActivity target;

  private View view7f090064;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public ConfirmLocationActivity_ViewBinding(ConfirmLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmLocationActivity_ViewBinding(final ConfirmLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain View first so one reference serves both the field cast and the click
    // listener; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.btn_claim, "field 'mBtn_claim' and method 'onViewClicked'");
    target.mBtn_claim = Utils.castView(view, R.id.btn_claim, "field 'mBtn_claim'", Button.class);
    // Kept so unbind can detach the listener later.
    view7f090064 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tvReceivePerson'", TextView.class);
    target.tvReceiveAdress = Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
    target.invoiceItem = Utils.findRequiredViewAsType(source, R.id.invoice_item, "field 'invoiceItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.mToolbar = null;
    target.mBtn_claim = null;
    target.tvInvoiceTitle = null;
    target.tvReceivePerson = null;
    target.tvReceiveAdress = null;
    target.tvReceiveNumber = null;
    target.invoiceItem = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
