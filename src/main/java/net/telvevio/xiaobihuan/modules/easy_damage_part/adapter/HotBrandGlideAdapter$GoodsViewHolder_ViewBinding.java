/*
 * Fills the tv_name and iv_main fields of a HotBrandGlideAdapter.GoodsViewHolder by view ID when
 * the holder binds itself, and sets them back to null on unbind.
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

public class HotBrandGlideAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private HotBrandGlideAdapter.GoodsViewHolder target;

  @UiThread
  public HotBrandGlideAdapter$GoodsViewHolder_ViewBinding(HotBrandGlideAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the ID or the view has another type; the
    // quoted field name is used in that error message.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotBrandGlideAdapter.GoodsViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.mainIv = null;
  }
}
