/*
 * Butter Knife view binding for PartPictureFragment: the constructor finds R.id.imageIv in the
 * source view and assigns it to imageIv, and unbind clears it.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PartPictureFragment_ViewBinding implements Unbinder {
  private PartPictureFragment target;

  @UiThread
  public PartPictureFragment_ViewBinding(PartPictureFragment target, View source) {
    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartPictureFragment target = this.target;
    // Calling unbind again after the target is cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
  }
}
