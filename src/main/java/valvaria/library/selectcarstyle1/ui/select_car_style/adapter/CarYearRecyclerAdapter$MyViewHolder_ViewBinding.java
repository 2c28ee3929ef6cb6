/*
 * Looks up the three row views of a CarYearRecyclerAdapter.MyViewHolder by id and assigns them to
 * its fields, failing if any is missing. It keeps the holder as target so that unbind can null the
 * same fields later.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvaria.library.selectcarstyle1.R;

public class CarYearRecyclerAdapter$MyViewHolder_ViewBinding<T extends CarYearRecyclerAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarYearRecyclerAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.carYearTv = Utils.findRequiredViewAsType(source, R.id.carYearTv, "field 'carYearTv'", TextView.class);
    target.carYearIv = Utils.findRequiredViewAsType(source, R.id.carYearIv, "field 'carYearIv'", ImageView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.rootLl, "field 'rootLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carYearTv = null;
    target.carYearIv = null;
    target.rootLl = null;

    this.target = null;
  }
}
