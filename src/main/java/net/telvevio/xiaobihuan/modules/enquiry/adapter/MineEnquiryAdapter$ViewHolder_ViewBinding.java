/*
 * Looks up each view field of a MineEnquiryAdapter.ViewHolder by its layout id inside the row's
 * root view and assigns it, then clears those fields again on unbind. The constructor fills the
 * fields. Unbind works only once, since a second call finds target already null and throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineEnquiryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null state is what marks the bindings as
   * cleared.
   */
  private MineEnquiryAdapter.ViewHolder target;

  @UiThread
  public MineEnquiryAdapter$ViewHolder_ViewBinding(MineEnquiryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the given class;
    // the quoted field name is used in that failure message.
    target.imgMainview = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'imgMainview'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'brandNameTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    target.tvCarInfor = Utils.findRequiredViewAsType(source, R.id.tv_model_info, "field 'tvCarInfor'", TextView.class);
    target.partsInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_parts_info, "field 'partsInfoTv'", TextView.class);
    target.tvCtime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvCtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMainview = null;
    target.brandNameTv = null;
    target.stateIv = null;
    target.tvCarInfor = null;
    target.partsInfoTv = null;
    target.tvCtime = null;
  }
}
