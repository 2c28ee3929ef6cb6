/*
 * Looks up each view of one return-goods row by id and stores it in the matching field of
 * ReturnShopConfirmChildAdapter3.ViewHolder, then clears those fields again in unbind. The
 * constructor runs once per holder from ButterKnife.bind. unbind can run only once: it drops the
 * target reference, so a second call finds null and throws.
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

public class ReturnShopConfirmChildAdapter3$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set in the constructor and reset to null by the first unbind,
   * which unbind uses to detect a repeated call.
   */
  private ReturnShopConfirmChildAdapter3.ViewHolder target;

  /**
   * Must run on the main thread. Each lookup searches source, the row's inflated view, and throws
   * if an id is absent or the view is not of the given class.
   */
  @UiThread
  public ReturnShopConfirmChildAdapter3$ViewHolder_ViewBinding(ReturnShopConfirmChildAdapter3.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the lookup fails, so a
    // layout change that drops or retypes a view fails here at bind time, not later in
    // onBindViewHolder.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_title_child, "field 'checkBox'", CheckBox.class);
    // Ids and field names do not match one to one: title comes from quick_buy, price from
    // quick_buy_type, retureReson from editText and imgDel from iv_add_carts, so renaming layout
    // ids means editing these pairs.
    target.title = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.quick_buy_type, "field 'price'", TextView.class);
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
    // Looked up as a plain View with no type check, since the field is declared as View.
    target.devider = Utils.findRequiredView(source, R.id.devider_line, "field 'devider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the holder's views are released.
    ReturnShopConfirmChildAdapter3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be collected even while the holder object
    // itself is still referenced.
    target.checkBox = null;
    target.title = null;
    target.price = null;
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
