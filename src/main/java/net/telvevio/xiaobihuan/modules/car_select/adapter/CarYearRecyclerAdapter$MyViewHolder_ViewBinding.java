/*
 * Links a CarYearRecyclerAdapter.MyViewHolder to its row views: the constructor looks up three
 * views by id in the row and stores them in the holder's fields, and unbind sets those fields back
 * to null.
 */
package net.telvevio.xiaobihuan.modules.car_select.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarYearRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CarYearRecyclerAdapter.MyViewHolder target;

  @UiThread
  public CarYearRecyclerAdapter$MyViewHolder_ViewBinding(CarYearRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.carYearTv = Utils.findRequiredViewAsType(source, R.id.carYearTv, "field 'carYearTv'", TextView.class);
    target.carYearIv = Utils.findRequiredViewAsType(source, R.id.carYearIv, "field 'carYearIv'", ImageView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.rootLl, "field 'rootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarYearRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carYearTv = null;
    target.carYearIv = null;
    target.rootLl = null;
  }
}
