/*
 * Looks up the name, image and hot-marker views of an EasyTypeSelectAdaper.GoodsViewHolder in its
 * row, then nulls them on unbind. unbind may be called once per binding object; a second call
 * finds the target already cleared and throws.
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

public class EasyTypeSelectAdaper$GoodsViewHolder_ViewBinding implements Unbinder {
  private EasyTypeSelectAdaper.GoodsViewHolder target;

  @UiThread
  public EasyTypeSelectAdaper$GoodsViewHolder_ViewBinding(EasyTypeSelectAdaper.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainIv'", ImageView.class);
    // The hot ImageView must exist in the row, even though the adapter hides it on every bind.
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyTypeSelectAdaper.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point, calling unbind again throws.
    this.target = null;

    target.nameTV = null;
    target.mainIv = null;
    target.hot = null;
  }
}
