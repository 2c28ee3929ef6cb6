/*
 * Fills the keyTv and valueTv fields of a SubReplaceGoodAdapter.TopViewHolder from the tv_key and
 * tv_value views of its row, and unbind clears both fields along with the stored holder reference.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubReplaceGoodAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private SubReplaceGoodAdapter.TopViewHolder target;

  @UiThread
  public SubReplaceGoodAdapter$TopViewHolder_ViewBinding(SubReplaceGoodAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.keyTv = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'keyTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubReplaceGoodAdapter.TopViewHolder target = this.target;
    // Because target is nulled right after this check, only the first unbind succeeds and every
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyTv = null;
    target.valueTv = null;
  }
}
