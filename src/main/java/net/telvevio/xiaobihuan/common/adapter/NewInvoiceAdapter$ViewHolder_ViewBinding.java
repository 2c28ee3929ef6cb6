/*
 * Binds the four views of a NewInvoiceAdapter.ViewHolder to its fields, taking them by id from the
 * given row view. unbind clears those fields. It can run only once, because the stored target is
 * nulled first.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NewInvoiceAdapter.ViewHolder target;

  @UiThread
  public NewInvoiceAdapter$ViewHolder_ViewBinding(NewInvoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is of another type; the quoted field
    // name is used in that error message.
    target.tv_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tv_invoice_title'", TextView.class);
    target.tvDelece = Utils.findRequiredViewAsType(source, R.id.tv_delece, "field 'tvDelece'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInvoiceAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invoice_title = null;
    target.tvDelece = null;
    target.tvEdit = null;
    target.checkBox = null;
  }
}
