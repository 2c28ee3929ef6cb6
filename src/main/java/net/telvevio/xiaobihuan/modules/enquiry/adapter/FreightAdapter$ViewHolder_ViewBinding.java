/*
 * Binds the store-name and freight text views of a FreightAdapter.ViewHolder from an item_freight
 * row, and nulls both on unbind.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FreightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreightAdapter.ViewHolder target;

  @UiThread
  public FreightAdapter$ViewHolder_ViewBinding(FreightAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or the view is not a TextView. The quoted string
    // names the field in that message.
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'freightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line runs, a second unbind call throws IllegalStateException.
    this.target = null;

    target.storeNameTv = null;
    target.freightTv = null;
  }
}
