/*
 * Fills the tv_name and iv_main fields of a HotClaissfyAdapter.GoodsViewHolder by view ID when the
 * holder binds itself, and clears them again when unbound.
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

public class HotClaissfyAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private HotClaissfyAdapter.GoodsViewHolder target;

  @UiThread
  public HotClaissfyAdapter$GoodsViewHolder_ViewBinding(HotClaissfyAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Throws if either ID is missing from the row layout or its view is not of the expected class;
    // the quoted field name appears in the error.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClaissfyAdapter.GoodsViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.mainIv = null;
  }
}
