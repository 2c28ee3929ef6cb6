/*
 * Connects MineEnquiryActivity to its layout by looking up the toolbar, TabLayout and ViewPager by
 * id and storing them in the activity's fields. unbind nulls the three fields and drops the
 * activity reference.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineEnquiryActivity_ViewBinding implements Unbinder {
  private MineEnquiryActivity target;

  @UiThread
  public MineEnquiryActivity_ViewBinding(MineEnquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineEnquiryActivity_ViewBinding(MineEnquiryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryActivity target = this.target;
    // Throws on a second call because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mainTl = null;
    target.mainVp = null;
  }
}
