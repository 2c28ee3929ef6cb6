/*
 * Looks up the three views of a progress row by id and stores them in the holder's fields. unbind
 * clears those fields and the stored holder, and a second unbind throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.returngoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReturnOrderProgessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnOrderProgessAdapter.ViewHolder target;

  @UiThread
  public ReturnOrderProgessAdapter$ViewHolder_ViewBinding(ReturnOrderProgessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row
    // layout or the view has another type.
    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderProgessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLight = null;
    target.tvStateName = null;
    target.tvDate = null;
  }
}
