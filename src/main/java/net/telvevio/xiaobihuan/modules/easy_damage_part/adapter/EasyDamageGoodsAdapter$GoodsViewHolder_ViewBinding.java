/*
 * Connects one goods row's views to the fields of EasyDamageGoodsAdapter.GoodsViewHolder, and
 * disconnects them again. The constructor looks up each of the six views by id in the row and
 * stores it on the holder. unbind nulls the same six fields so the holder no longer points at the
 * row's views. Each binding object can be unbound only once, because unbind clears its target and
 * a second call finds nothing left to clear and throws.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.AmountView;

public class EasyDamageGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EasyDamageGoodsAdapter.GoodsViewHolder target;

  @UiThread
  public EasyDamageGoodsAdapter$GoodsViewHolder_ViewBinding(EasyDamageGoodsAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the quoted field if the id is absent from
    // the row or the view is not of the given class. So every listed id must exist in the row's
    // layout with that type.
    target.main_Img = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'main_Img'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'goodsPriceTv'", TextView.class);
    target.tv_series_year = Utils.findRequiredViewAsType(source, R.id.tv_series_year, "field 'tv_series_year'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageGoodsAdapter.GoodsViewHolder target = this.target;
    // The target is read into a local before the reference is dropped, so its fields can still be
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_Img = null;
    target.nameTV = null;
    target.mFlowLayout = null;
    target.goodsPriceTv = null;
    target.tv_series_year = null;
    target.amountView = null;
  }
}
