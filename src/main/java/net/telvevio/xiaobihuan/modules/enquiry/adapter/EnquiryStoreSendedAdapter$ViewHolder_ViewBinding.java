/*
 * Binds the store-name text view of an EnquiryStoreSendedAdapter.ViewHolder from an inflated
 * enquiry_store_sended_item row, and clears it on unbind.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryStoreSendedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnquiryStoreSendedAdapter.ViewHolder target;

  @UiThread
  public EnquiryStoreSendedAdapter$ViewHolder_ViewBinding(EnquiryStoreSendedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_store_name is missing from the row or is not a TextView.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryStoreSendedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of running a second time.
    this.target = null;

    target.tvStoreName = null;
  }
}
