/*
 * Binds the invoice title and tax number TextViews of an ApplyForInvoiceTitleAdapter.ViewHolder to
 * the views with those ids under a row's root view, and clears them again on unbind. The
 * constructor fails if either view is missing or is not a TextView. unbind may be called only once
 * per binding, since a second call throws.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ApplyForInvoiceTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyForInvoiceTitleAdapter.ViewHolder target;

  @UiThread
  public ApplyForInvoiceTitleAdapter$ViewHolder_ViewBinding(ApplyForInvoiceTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_invice_title = Utils.findRequiredViewAsType(source, R.id.tv_invice_title, "field 'tv_invice_title'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForInvoiceTitleAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields is what lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invice_title = null;
    target.tv_number = null;
  }
}
