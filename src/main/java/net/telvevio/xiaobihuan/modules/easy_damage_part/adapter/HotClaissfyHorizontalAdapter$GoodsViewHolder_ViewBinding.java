/*
 * Fills the tv_name and iv_main fields of a HotClaissfyHorizontalAdapter.GoodsViewHolder by view
 * ID when the holder binds itself, and nulls them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HotClaissfyHorizontalAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private HotClaissfyHorizontalAdapter.GoodsViewHolder target;

  @UiThread
  public HotClaissfyHorizontalAdapter$GoodsViewHolder_ViewBinding(HotClaissfyHorizontalAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Throws if the horizontal row layout lacks either ID or the found view has a different type;
    // the quoted field name is in the message.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClaissfyHorizontalAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared on the first unbind, so a repeat call throws IllegalStateException.
    this.target = null;

    target.nameTV = null;
    target.mainIv = null;
  }
}
