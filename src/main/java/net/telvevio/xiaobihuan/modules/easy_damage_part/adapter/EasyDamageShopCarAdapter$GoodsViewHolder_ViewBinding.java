/*
 * Connects the name, price and amount views of an EasyDamageShopCarAdapter.GoodsViewHolder from
 * its row and nulls them on unbind. Each id must be present in the row with the listed view type,
 * or the lookup fails with a message naming the field. A second unbind throws
 * IllegalStateException because the target is already cleared.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.AmountView;

public class EasyDamageShopCarAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private EasyDamageShopCarAdapter.GoodsViewHolder target;

  @UiThread
  public EasyDamageShopCarAdapter$GoodsViewHolder_ViewBinding(EasyDamageShopCarAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'goodsPriceTv'", TextView.class);
    // AmountView must be the view's own class (or a subclass of it) for this lookup to succeed.
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageShopCarAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes any later unbind call throw.
    this.target = null;

    target.nameTV = null;
    target.goodsPriceTv = null;
    target.amountView = null;
  }
}
