/*
 * Binds and releases the three text views of an address row for ApplyForAddressAdapter.ViewHolder:
 * the constructor looks up each view by id in the row view, and unbind sets the fields back to
 * null.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ApplyForAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyForAddressAdapter.ViewHolder target;

  @UiThread
  public ApplyForAddressAdapter$ViewHolder_ViewBinding(ApplyForAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view found is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForAddressAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
  }
}
