/*
 * Binds the views of a TopViewHolder from an inflated row and later clears them. The constructor
 * looks up each view by its resource ID in the source view and assigns it, cast, to the matching
 * holder field. A missing or wrongly typed view makes that lookup fail during construction.
 * unbind() nulls every field and may run only once per binding.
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

public class ReturnShopConfirmChildAdapter2$TopViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() sets it to null, and that null marks the binding as
   * already cleared.
   */
  private ReturnShopConfirmChildAdapter2.TopViewHolder target;

  @UiThread
  public ReturnShopConfirmChildAdapter2$TopViewHolder_ViewBinding(
      ReturnShopConfirmChildAdapter2.TopViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife uses in its error message when the
    // ID is absent from the row layout.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.img_hot_sales, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'goodsName'", TextView.class);
    target.bandName = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'bandName'", TextView.class);
    target.oeName = Utils.findRequiredViewAsType(source, R.id.tv_oe_name, "field 'oeName'", TextView.class);
    target.codeName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'codeName'", TextView.class);
    target.goodprice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodprice'", TextView.class);
    target.goodcount = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'goodcount'", TextView.class);
    target.reson = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'reson'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.checkbox_title_child, "field 'check_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnShopConfirmChildAdapter2.TopViewHolder target = this.target;
    // A second unbind() call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
    target.goodsName = null;
    target.bandName = null;
    target.oeName = null;
    target.codeName = null;
    target.goodprice = null;
    target.goodcount = null;
    target.reson = null;
    target.tv_order_name = null;
    target.remark = null;
    target.check_box = null;
  }
}
