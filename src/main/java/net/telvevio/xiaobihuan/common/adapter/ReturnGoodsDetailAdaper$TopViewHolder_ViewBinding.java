/*
 * Connects the view fields of ReturnGoodsDetailAdaper.TopViewHolder to the child views of one row,
 * and clears them again. The constructor looks up each id in the source view and writes the result
 * into the holder. unbind drops the holder reference and nulls the same fields, so it can run only
 * once per binding.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnGoodsDetailAdaper$TopViewHolder_ViewBinding implements Unbinder {
  private ReturnGoodsDetailAdaper.TopViewHolder target;

  @UiThread
  public ReturnGoodsDetailAdaper$TopViewHolder_ViewBinding(ReturnGoodsDetailAdaper.TopViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has another type, and the
    // quoted field name goes into that error. Ids don't follow the field names: goodsName comes
    // from quick_buy, goodprice and goodprice1 from quick_buy_type and quick_buy_type1, goodcount
    // from tishi, and reson from tv_state. Layout edits must keep these ids.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.img_hot_sales, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.quick_buy, "field 'goodsName'", TextView.class);
    target.bandName = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'bandName'", TextView.class);
    target.oeName = Utils.findRequiredViewAsType(source, R.id.tv_oe_name, "field 'oeName'", TextView.class);
    target.codeName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'codeName'", TextView.class);
    target.goodprice = Utils.findRequiredViewAsType(source, R.id.quick_buy_type, "field 'goodprice'", TextView.class);
    target.goodprice1 = Utils.findRequiredViewAsType(source, R.id.quick_buy_type1, "field 'goodprice1'", TextView.class);
    target.goodcount = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'goodcount'", TextView.class);
    target.tishi11 = Utils.findRequiredViewAsType(source, R.id.tishi11, "field 'tishi11'", TextView.class);
    target.tishi11XXXXX = Utils.findRequiredViewAsType(source, R.id.xxxxxx, "field 'tishi11XXXXX'", LinearLayout.class);
    target.reson = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'reson'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
    target.odrer_sn = Utils.findRequiredViewAsType(source, R.id.odrer_sn, "field 'odrer_sn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsDetailAdaper.TopViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a new binding has to be added in both
    // places.
    target.goodsImage = null;
    target.goodsName = null;
    target.bandName = null;
    target.oeName = null;
    target.codeName = null;
    target.goodprice = null;
    target.goodprice1 = null;
    target.goodcount = null;
    target.tishi11 = null;
    target.tishi11XXXXX = null;
    target.reson = null;
    target.remark = null;
    target.odrer_sn = null;
  }
}
