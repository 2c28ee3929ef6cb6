/*
 * Looks up each child view of a return-item row by id and stores it in the matching field of
 * ReturnShopConfirmChildAdapter4.ViewHolder, then clears those fields on unbind. The constructor
 * must run with the row's root view before any holder field is read. unbind works once: it drops
 * the target reference, so a second call throws.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Holds the view references for one row holder between binding and unbinding.
 */
public class ReturnShopConfirmChildAdapter4$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * gone.
   */
  private ReturnShopConfirmChildAdapter4.ViewHolder target;

  @UiThread
  public ReturnShopConfirmChildAdapter4$ViewHolder_ViewBinding(
      ReturnShopConfirmChildAdapter4.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row or the view is not of the given
    // class, it fails with an exception that names the field in quotes.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_title_child, "field 'checkBox'", CheckBox.class);
    // Field names do not always match the ids: title comes from quick_buy, retureReson from
    // editText, imgDel from iv_add_carts and llImgDel from ll_add_carts.
    target.title = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'title'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.ed_goods_number, "field 'number'", TextView.class);
    target.tv_band_name = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'tv_band_name'", TextView.class);
    target.tv_oe_name = Utils.findRequiredViewAsType(source, R.id.tv_oe_name, "field 'tv_oe_name'", TextView.class);
    target.tv_self_name = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'tv_self_name'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.retureReson = Utils.findRequiredViewAsType(source, R.id.editText, "field 'retureReson'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_hot_sales, "field 'imgShop'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.iv_add_carts, "field 'imgDel'", ImageView.class);
    target.llImgDel = Utils.findRequiredViewAsType(source, R.id.ll_add_carts, "field 'llImgDel'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_addtion, "field 'llAdd'", LinearLayout.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_subtraction, "field 'llSub'", LinearLayout.class);
    // devider is taken as a plain View, so no type check is made for it.
    target.devider = Utils.findRequiredView(source, R.id.devider_line, "field 'devider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnShopConfirmChildAdapter4.ViewHolder target = this.target;
    // A second unbind lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, then every field bound in the constructor is set back to null,
    // so the holder keeps no views after unbinding.
    this.target = null;

    target.checkBox = null;
    target.title = null;
    target.goodsPrice = null;
    target.number = null;
    target.tv_band_name = null;
    target.tv_oe_name = null;
    target.tv_self_name = null;
    target.tv_order_sn = null;
    target.retureReson = null;
    target.tishi = null;
    target.llState = null;
    target.tvState = null;
    target.imgShop = null;
    target.imgDel = null;
    target.llImgDel = null;
    target.llAdd = null;
    target.llSub = null;
    target.devider = null;
  }
}
