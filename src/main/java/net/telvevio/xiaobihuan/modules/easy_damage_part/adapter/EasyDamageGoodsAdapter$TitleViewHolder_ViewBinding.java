/*
 * Connects the single title text view of an EasyDamageGoodsAdapter.TitleViewHolder from its row
 * and releases it on unbind. As with the goods binding, a second unbind throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamageGoodsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private EasyDamageGoodsAdapter.TitleViewHolder target;

  @UiThread
  public EasyDamageGoodsAdapter$TitleViewHolder_ViewBinding(EasyDamageGoodsAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // The row must contain a TextView with id tv_title_name, or the lookup fails with a message
    // naming titleNameTv.
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageGoodsAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks this binding as used, so a later unbind call throws.
    this.target = null;

    target.titleNameTv = null;
  }
}
