/*
 * Attaches the six view fields of a QuickOrderAdapter.ViewHolder, a CheckBox and a SnappingStepper
 * among them, to the views of one inflated order row. It detaches them again on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by name.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;

import net.telvevio.xiaobihuan.R;

public class QuickOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickOrderAdapter.ViewHolder target;

  @UiThread
  public QuickOrderAdapter$ViewHolder_ViewBinding(QuickOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_shipei = Utils.findRequiredViewAsType(source, R.id.tv_shipei, "field 'tv_shipei'", TextView.class);
    // Each lookup throws when the id is missing or the view's type does not match, naming the
    // field in the message, so the layout must hold all six views.
    target.ssPlusSub = Utils.findRequiredViewAsType(source, R.id.ss_plus_sub, "field 'ssPlusSub'", SnappingStepper.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tv_more_goods = Utils.findRequiredViewAsType(source, R.id.tv_more_goods, "field 'tv_more_goods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvPrice = null;
    target.tv_shipei = null;
    target.ssPlusSub = null;
    target.cbSelect = null;
    target.tv_more_goods = null;
  }
}
