/*
 * Binds the single image view of an EnquiryRemarkAdapter.ViewHolder from an inflated
 * enquiry_remark_item row. unbind clears it again and may run once per binding.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryRemarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnquiryRemarkAdapter.ViewHolder target;

  @UiThread
  public EnquiryRemarkAdapter$ViewHolder_ViewBinding(EnquiryRemarkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_remark_img is absent from the row or is not an ImageView.
    target.ivRemarkImg = Utils.findRequiredViewAsType(source, R.id.iv_remark_img, "field 'ivRemarkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryRemarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRemarkImg = null;
  }
}
