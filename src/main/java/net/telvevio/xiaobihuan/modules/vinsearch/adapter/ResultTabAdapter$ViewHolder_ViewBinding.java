/*
 * Hooks the title text and the container of a ResultTabAdapter.ViewHolder to the views of one
 * inflated tab row, and releases them in unbind.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ResultTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResultTabAdapter.ViewHolder target;

  @UiThread
  public ResultTabAdapter$ViewHolder_ViewBinding(ResultTabAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // is not of the stated type.
    target.tv_car_frame_num = Utils.findRequiredViewAsType(source, R.id.tv_car_frame_num, "field 'tv_car_frame_num'", TextView.class);
    target.ll_result_tab = Utils.findRequiredViewAsType(source, R.id.ll_result_tab, "field 'll_result_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultTabAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_frame_num = null;
    target.ll_result_tab = null;
  }
}
