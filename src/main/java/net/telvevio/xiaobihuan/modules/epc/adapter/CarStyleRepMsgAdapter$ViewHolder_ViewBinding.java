/*
 * Binds the two TextViews of a CarStyleRepMsgAdapter.ViewHolder by id from the row view and later
 * clears them. unbind nulls the holder fields and its own target, and a second call throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarStyleRepMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarStyleRepMsgAdapter.ViewHolder target;

  @UiThread
  public CarStyleRepMsgAdapter$ViewHolder_ViewBinding(CarStyleRepMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, raises an exception that names the field.
    target.seriesNameTv = Utils.findRequiredViewAsType(source, R.id.series_name, "field 'seriesNameTv'", TextView.class);
    target.partInforTv = Utils.findRequiredViewAsType(source, R.id.part_infor, "field 'partInforTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CarStyleRepMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seriesNameTv = null;
    target.partInforTv = null;
  }
}
