/*
 * Fills the title TextView and icon ImageView fields of a TitleAdapter row holder from its item
 * view. Each lookup is required and fails if its id is missing from the layout. unbind nulls both
 * fields and drops the holder, and a second call throws IllegalStateException, so it must run at
 * most once per binding.
 */
package net.telvevio.xiaobihuan.modules.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class TitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TitleAdapter.ViewHolder target;

  @UiThread
  public TitleAdapter$ViewHolder_ViewBinding(TitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.iv_title_icon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'iv_title_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title_name = null;
    target.iv_title_icon = null;

    this.target = null;
  }
}
