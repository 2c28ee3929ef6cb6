/*
 * Binds the invoice success screen's toolbar and button to the activity's fields and routes button
 * clicks to onViewClicked. unbind reverses each assignment and detaches the click listener, and it
 * may be called once per binding.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ApplyInvoiceSuccessActivity_ViewBinding implements Unbinder {
  private ApplyInvoiceSuccessActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the activity's fields are
   * cleared.
   */
  private View view2131296401;

  @UiThread
  public ApplyInvoiceSuccessActivity_ViewBinding(ApplyInvoiceSuccessActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInvoiceSuccessActivity_ViewBinding(final ApplyInvoiceSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_show_oder, "field 'btnShowOder' and method 'onViewClicked'");
    target.btnShowOder = Utils.castView(view, R.id.btn_show_oder, "field 'btnShowOder'", Button.class);
    view2131296401 = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceSuccessActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShowOder = null;
    target.toolbar = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
