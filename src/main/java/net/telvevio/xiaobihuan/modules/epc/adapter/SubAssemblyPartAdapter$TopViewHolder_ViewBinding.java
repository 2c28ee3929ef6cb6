/*
 * Connects the five views of a SubAssemblyPartAdapter.TopViewHolder to its fields by resource id
 * and sets them back to null in unbind. Four are plain TextView or ImageView lookups; partNum is
 * cast to SnappingStepper, so the part_num view in the layout must be that widget.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;

import net.telvevio.xiaobihuan.R;

public class SubAssemblyPartAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private SubAssemblyPartAdapter.TopViewHolder target;

  @UiThread
  public SubAssemblyPartAdapter$TopViewHolder_ViewBinding(SubAssemblyPartAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.NameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'NameTv'", TextView.class);
    target.locationCodeIV = Utils.findRequiredViewAsType(source, R.id.location_code, "field 'locationCodeIV'", TextView.class);
    target.oemIV = Utils.findRequiredViewAsType(source, R.id.tv_oem, "field 'oemIV'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    // findRequiredViewAsType fails with an exception naming 'partNum' if the view is missing or of
    // another type.
    target.partNum = Utils.findRequiredViewAsType(source, R.id.part_num, "field 'partNum'", SnappingStepper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAssemblyPartAdapter.TopViewHolder target = this.target;
    // Only one unbind is allowed; later calls see the cleared target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NameTv = null;
    target.locationCodeIV = null;
    target.oemIV = null;
    target.addImg = null;
    target.partNum = null;
  }
}
