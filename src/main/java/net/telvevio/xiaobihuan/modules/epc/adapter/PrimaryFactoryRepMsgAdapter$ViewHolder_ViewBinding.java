/*
 * Connects the four TextViews of a PrimaryFactoryRepMsgAdapter.ViewHolder to its fields by
 * resource id and clears them in unbind; each field takes the view of its own id, for example
 * s4PriceTv from tv_4s_price and oeTv from tv_oe.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PrimaryFactoryRepMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrimaryFactoryRepMsgAdapter.ViewHolder target;

  @UiThread
  public PrimaryFactoryRepMsgAdapter$ViewHolder_ViewBinding(PrimaryFactoryRepMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found in the row layout.
    target.s4PriceTv = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 's4PriceTv'", TextView.class);
    target.oeTv = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'oeTv'", TextView.class);
    target.factoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'factoryNameTv'", TextView.class);
    target.brand_name_tv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brand_name_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryFactoryRepMsgAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.s4PriceTv = null;
    target.oeTv = null;
    target.factoryNameTv = null;
    target.brand_name_tv = null;
  }
}
