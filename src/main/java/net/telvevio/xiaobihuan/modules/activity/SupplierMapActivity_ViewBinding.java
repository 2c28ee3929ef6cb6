/*
 * Binds SupplierMapActivity's title, search label, switch icon and store list, and wires two click
 * targets: ll_switch calls onViewClicked and img_page_back calls onViewClick. Both clicks go
 * through ButterKnife's DebouncingOnClickListener, which ignores a second click arriving in the
 * same burst. The clickable views are kept in fields so that unbind can detach their listeners.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SupplierMapActivity_ViewBinding implements Unbinder {
  private SupplierMapActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View llSwitchView;

  private View imgPageBackView;

  @UiThread
  public SupplierMapActivity_ViewBinding(SupplierMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierMapActivity_ViewBinding(final SupplierMapActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_logistics_info, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The description string names the target method in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_page_back, "method 'onViewClick'");
    imgPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierMapActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSearch = null;
    target.ivSwitch = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding the activity through the click handlers.
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    imgPageBackView.setOnClickListener(null);
    imgPageBackView = null;
  }
}
