/*
 * Connects the view fields of ReturnShopConfirmChildAdapter.TopViewHolder to one row's child
 * views, and clears them again. The constructor assigns each field from its id in the source view.
 * unbind nulls the holder reference and every field it set, so it can run only once.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnShopConfirmChildAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private ReturnShopConfirmChildAdapter.TopViewHolder target;

  @UiThread
  public ReturnShopConfirmChildAdapter$TopViewHolder_ViewBinding(ReturnShopConfirmChildAdapter.TopViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the quoted field name. Several ids
    // differ from the field names: goodsName is quick_buy, goodprice is quick_buy_type, goodcount
    // is tishi, reson is tv_state and check_box is checkbox_title_child.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.img_hot_sales, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'goodsName'", TextView.class);
    target.bandName = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'bandName'", TextView.class);
    target.oeName = Utils.findRequiredViewAsType(source, R.id.tv_oe_name, "field 'oeName'", TextView.class);
    target.codeName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'codeName'", TextView.class);
    target.goodprice = Utils.findRequiredViewAsType(source, R.id.quick_buy_type, "field 'goodprice'", TextView.class);
    target.goodcount = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'goodcount'", TextView.class);
    target.reson = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'reson'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    // Bound as CheckBox, so checkbox_title_child in the layout must be a CheckBox or a subclass of
    // it.
    target.check_box = Utils.findRequiredViewAsType(source, R.id.checkbox_title_child, "field 'check_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnShopConfirmChildAdapter.TopViewHolder target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so adding a binding means adding it
    // in both places.
    target.goodsImage = null;
    target.goodsName = null;
    target.bandName = null;
    target.oeName = null;
    target.codeName = null;
    target.goodprice = null;
    target.goodcount = null;
    target.reson = null;
    target.remark = null;
    target.tv_order_name = null;
    target.check_box = null;
  }
}
