/*
 * Connects the activity's view fields and its two click handlers to the views under a root view,
 * and breaks those links again on unbind. Each lookup throws when its id is missing or its view
 * has the wrong type, so the layout must contain every id used here. The two button views are kept
 * so unbind can remove their listeners.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class WriteInvoiceInforMationActivity_ViewBinding implements Unbinder {
  private WriteInvoiceInforMationActivity target;

  private View btnDefaultView;

  private View btnConforimView;

  @UiThread
  public WriteInvoiceInforMationActivity_ViewBinding(WriteInvoiceInforMationActivity target) {
    // Uses the window's decor view as the root, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteInvoiceInforMationActivity_ViewBinding(final WriteInvoiceInforMationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.et_companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'et_companyname'", EditText.class);
    target.et_taxnumber = Utils.findRequiredViewAsType(source, R.id.et_taxnumber, "field 'et_taxnumber'", EditText.class);
    target.et_companyaddress = Utils.findRequiredViewAsType(source, R.id.et_companyaddress, "field 'et_companyaddress'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_bandname = Utils.findRequiredViewAsType(source, R.id.et_bandname, "field 'et_bandname'", EditText.class);
    target.et_bandnumber = Utils.findRequiredViewAsType(source, R.id.et_bandnumber, "field 'et_bandnumber'", EditText.class);
    // One view lookup serves both the btn_default field and its click handler, and the message
    // names both in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default' and method 'btn_default'");
    target.btn_default = Utils.castView(view, R.id.btn_default, "field 'btn_default'", Button.class);
    btnDefaultView = view;
    // DebouncingOnClickListener drops taps that come too quickly after one another, which keeps a
    // double tap from flipping the default state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_default();
      }
    });
    target.ll_onlylayout = Utils.findRequiredViewAsType(source, R.id.ll_onlylayout, "field 'll_onlylayout'", LinearLayout.class);
    // btn_conforim gets only a click handler; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_conforim, "method 'btn_conforim'");
    btnConforimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_conforim();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteInvoiceInforMationActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.et_companyname = null;
    target.et_taxnumber = null;
    target.et_companyaddress = null;
    target.et_phone = null;
    target.et_bandname = null;
    target.et_bandnumber = null;
    target.btn_default = null;
    target.ll_onlylayout = null;

    // Removing the listeners lets the views drop their references to the activity after unbind.
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnConforimView.setOnClickListener(null);
    btnConforimView = null;
  }
}
