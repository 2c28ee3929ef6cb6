/*
 * Connects the seven view fields of InquirySheetQuotedAdapter.ViewHolder to the views of one row,
 * and releases them again. The constructor looks up each view by id inside the given row and casts
 * it to the field's type. unbind drops the holder reference and clears every field, and it may run
 * only once per binding.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InquirySheetQuotedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InquirySheetQuotedAdapter.ViewHolder target;

  @UiThread
  public InquirySheetQuotedAdapter$ViewHolder_ViewBinding(InquirySheetQuotedAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the row or the view has a different type. The layout and the field types must therefore
    // stay in step.
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'tvBrandTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCarFrameNum = Utils.findRequiredViewAsType(source, R.id.tv_car_frame_num, "field 'tvCarFrameNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.ivFlagNewest = Utils.findRequiredViewAsType(source, R.id.iv_flag_newest, "field 'ivFlagNewest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirySheetQuotedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind finds null and throws instead
    // of clearing a holder twice.
    this.target = null;

    target.tvBrandTitle = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvCarFrameNum = null;
    target.tvGoodsNum = null;
    target.tvGoodsTotalPrice = null;
    target.ivFlagNewest = null;
  }
}
