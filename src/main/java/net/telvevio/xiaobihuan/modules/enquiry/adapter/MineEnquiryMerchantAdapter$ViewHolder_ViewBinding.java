/*
 * Assigns the five view fields of a MineEnquiryMerchantAdapter.ViewHolder by looking each one up
 * by id in the row view and checking its class, and nulls them all again on unbind. Unbind works
 * only once; a second call throws because target is already cleared.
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

public class MineEnquiryMerchantAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null state is what makes a repeated unbind throw.
   */
  private MineEnquiryMerchantAdapter.ViewHolder target;

  @UiThread
  public MineEnquiryMerchantAdapter$ViewHolder_ViewBinding(MineEnquiryMerchantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.merchanImage = Utils.findRequiredViewAsType(source, R.id.merchanImage, "field 'merchanImage'", ImageView.class);
    target.merchanNameTV = Utils.findRequiredViewAsType(source, R.id.merchanNameTV, "field 'merchanNameTV'", TextView.class);
    // telephoneLl must be an ImageView in the layout, or the lookup fails with an error naming the
    // field.
    target.telephoneLl = Utils.findRequiredViewAsType(source, R.id.telephoneLl, "field 'telephoneLl'", ImageView.class);
    target.reportStatus = Utils.findRequiredViewAsType(source, R.id.reportStatus, "field 'reportStatus'", ImageView.class);
    target.havecheak = Utils.findRequiredViewAsType(source, R.id.havecheak, "field 'havecheak'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryMerchantAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchanImage = null;
    target.merchanNameTV = null;
    target.telephoneLl = null;
    target.reportStatus = null;
    target.havecheak = null;
  }
}
