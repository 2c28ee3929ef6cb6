/*
 * Connects the four view fields of a CarTypeByVinAdapter.ViewHolder to the views inside one
 * inflated row, and later releases them. ButterKnife.bind in the holder's constructor finds this
 * class by its name. The constructor fills the fields and unbind empties them again.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarTypeByVinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarTypeByVinAdapter.ViewHolder target;

  @UiThread
  public CarTypeByVinAdapter$ViewHolder_ViewBinding(CarTypeByVinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type; the quoted
    // text names the field in that error.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvTitleBrand = Utils.findRequiredViewAsType(source, R.id.tv_title_brand, "field 'tvTitleBrand'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvCarDetail = Utils.findRequiredViewAsType(source, R.id.tv_car_detail, "field 'tvCarDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeByVinAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvTitleBrand = null;
    target.tvTitleType = null;
    target.tvCarDetail = null;
  }
}
