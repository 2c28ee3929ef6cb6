/*
 * Binds the remark text, image grid and toolbar of EnquiryRemarkActivity into its fields by id,
 * and unbind sets them back to null. The one-argument constructor uses the window's decor view as
 * the search root. Nothing here attaches listeners.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryRemarkActivity_ViewBinding implements Unbinder {
  private EnquiryRemarkActivity target;

  @UiThread
  public EnquiryRemarkActivity_ViewBinding(EnquiryRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryRemarkActivity_ViewBinding(EnquiryRemarkActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws at bind time, naming the quoted field.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rcRemarkImgs = Utils.findRequiredViewAsType(source, R.id.rc_remark_imgs, "field 'rcRemarkImgs'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryRemarkActivity target = this.target;
    // target doubles as the bound flag; after one unbind it is null and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.rcRemarkImgs = null;
    target.toolbar = null;
  }
}
