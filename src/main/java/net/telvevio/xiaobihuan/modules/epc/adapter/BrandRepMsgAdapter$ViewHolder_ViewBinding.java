/*
 * Wires the four TextViews of a BrandRepMsgAdapter.ViewHolder to their views by id and releases
 * them again. The constructor looks each id up under the given root and stores the typed view in
 * the holder. unbind clears the holder's fields and its own reference, so it may run only once.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BrandRepMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandRepMsgAdapter.ViewHolder target;

  @UiThread
  public BrandRepMsgAdapter$ViewHolder_ViewBinding(BrandRepMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // belongs to a view of another type.
    target.s4PriceTv = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 's4PriceTv'", TextView.class);
    target.oeTv = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'oeTv'", TextView.class);
    target.factoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'factoryNameTv'", TextView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brandNameTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BrandRepMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.s4PriceTv = null;
    target.oeTv = null;
    target.factoryNameTv = null;
    target.brandNameTv = null;
  }
}
