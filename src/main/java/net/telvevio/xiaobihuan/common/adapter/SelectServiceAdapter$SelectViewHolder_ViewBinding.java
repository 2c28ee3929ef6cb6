/*
 * Links a SelectServiceAdapter.SelectViewHolder to its row layout. The constructor finds the four
 * row views by id inside the source view and stores them in the holder's fields; unbind clears
 * those fields and the held target. Every lookup is required, so Butter Knife throws if an id is
 * missing from the layout or the view has another type.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectServiceAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  private SelectServiceAdapter.SelectViewHolder target;

  @UiThread
  public SelectServiceAdapter$SelectViewHolder_ViewBinding(SelectServiceAdapter.SelectViewHolder target, View source) {
    this.target = target;

    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_usertruename = Utils.findRequiredViewAsType(source, R.id.tv_usertruename, "field 'tv_usertruename'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_imageicon = Utils.findRequiredViewAsType(source, R.id.iv_imageicon, "field 'iv_imageicon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceAdapter.SelectViewHolder target = this.target;
    // A second call to unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_appname = null;
    target.tv_usertruename = null;
    target.tv_user_name = null;
    target.iv_imageicon = null;
  }
}
