/*
 * Binds the toolbar and four menu text views of InvoiceAdministrationActivity for ButterKnife.
 * Every menu view gets a debouncing click listener that calls the same onClick with the tapped
 * view, so the activity tells them apart by id. The four views are also kept in fields so unbind
 * can take their listeners off after setting the activity's view fields to null; unbind may run
 * only once.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InvoiceAdministrationActivity_ViewBinding implements Unbinder {
  private InvoiceAdministrationActivity target;

  /**
   * Kept only for unbind; the activity reaches the same views through its own fields.
   */
  private View viewClaim;
  private View viewInvoiceList;
  private View viewInformation;
  private View viewAddress;

  @UiThread
  public InvoiceAdministrationActivity_ViewBinding(InvoiceAdministrationActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceAdministrationActivity_ViewBinding(final InvoiceAdministrationActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws with this description if the layout lacks the id, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.claim, "field 'claim' and method 'onClick'");
    target.claim = Utils.castView(view, R.id.claim, "field 'claim'", TextView.class);
    viewClaim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_list, "field 'invoice_list' and method 'onClick'");
    target.invoice_list = Utils.castView(view, R.id.invoice_list, "field 'invoice_list'", TextView.class);
    viewInvoiceList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onClick'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", TextView.class);
    viewInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAdministrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of touching fields that are
    // already null.
    this.target = null;

    target.mToolbar = null;
    target.claim = null;
    target.invoice_list = null;
    target.information = null;
    target.address = null;

    // The listeners must come off too, since each anonymous listener holds the activity.
    viewClaim.setOnClickListener(null);
    viewClaim = null;
    viewInvoiceList.setOnClickListener(null);
    viewInvoiceList = null;
    viewInformation.setOnClickListener(null);
    viewInformation = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}
