/*
 * Looks up the four views named by the activity's @BindView fields, stores them in those fields
 * and clears them again on unbind. Each binding object serves one activity instance.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InvoiceInformationActivity_ViewBinding implements Unbinder {
  private InvoiceInformationActivity target;

  @UiThread
  public InvoiceInformationActivity_ViewBinding(InvoiceInformationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInformationActivity_ViewBinding(InvoiceInformationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.needInvoiceRb = Utils.findRequiredViewAsType(source, R.id.needInvoiceRb, "field 'needInvoiceRb'", RadioButton.class);
    target.noNeedInvoiceRb = Utils.findRequiredViewAsType(source, R.id.noNeedInvoiceRb, "field 'noNeedInvoiceRb'", RadioButton.class);
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.mainRg, "field 'mainRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInformationActivity target = this.target;
    // target is cleared first, so a second unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.needInvoiceRb = null;
    target.noNeedInvoiceRb = null;
    target.mainRg = null;
  }
}
