/*
 * Attaches a PayWayAdapter.ViewHolder to its row view. The constructor looks up the payment icon,
 * the name TextView and the CheckBox by id and stores them in the holder. unbind nulls the same
 * three fields and clears target, so a second unbind throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PayWayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayWayAdapter.ViewHolder target;

  @UiThread
  public PayWayAdapter$ViewHolder_ViewBinding(PayWayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view does not match the declared type.
    target.iconPaytype = Utils.findRequiredViewAsType(source, R.id.icon_paytype, "field 'iconPaytype'", ImageView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.ckPaytype = Utils.findRequiredViewAsType(source, R.id.ck_paytype, "field 'ckPaytype'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconPaytype = null;
    target.tvPaytype = null;
    target.ckPaytype = null;
  }
}
