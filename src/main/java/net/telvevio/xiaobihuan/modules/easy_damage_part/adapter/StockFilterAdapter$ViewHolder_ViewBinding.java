/*
 * Fills and later clears the nameTv, iconIV and ll_brand_filter fields of a StockFilterAdapter row
 * holder: the constructor looks each view up by id in the row view, and unbind sets each field
 * back to null, which works only once per binding.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class StockFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a repeated unbind call is detected
   * and rejected with IllegalStateException.
   */
  private StockFilterAdapter.ViewHolder target;

  @UiThread
  public StockFilterAdapter$ViewHolder_ViewBinding(StockFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIV'", ImageView.class);
    target.ll_brand_filter = Utils.findRequiredViewAsType(source, R.id.ll_brand_filter, "field 'll_brand_filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.iconIV = null;
    target.ll_brand_filter = null;
  }
}
