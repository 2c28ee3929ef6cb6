/*
 * Fills the goodsNameTv field of a MoreCarAdaper row holder from its item view. If the layout
 * lacks that id, a required-view error is thrown. unbind nulls the field and drops the holder, and
 * calling it a second time throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MoreCarAdaper$ViewHolder_ViewBinding implements Unbinder {
  private MoreCarAdaper.ViewHolder target;

  @UiThread
  public MoreCarAdaper$ViewHolder_ViewBinding(MoreCarAdaper.ViewHolder target, View source) {
    this.target = target;

    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCarAdaper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsNameTv = null;

    this.target = null;
  }
}
