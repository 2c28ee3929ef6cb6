/*
 * Binds the activity's view fields to views found under a root view and sends clicks on the save
 * view to onViewClicked through a debouncing listener. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls those fields, detaches the click listener and may
 * run only once.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EPCEnquirySelectedAdressActivity_ViewBinding implements Unbinder {
  private EPCEnquirySelectedAdressActivity target;

  /**
   * The save view is kept here so that unbind can remove its listener.
   */
  private View tvSaveView;

  @UiThread
  public EPCEnquirySelectedAdressActivity_ViewBinding(EPCEnquirySelectedAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPCEnquirySelectedAdressActivity_ViewBinding(final EPCEnquirySelectedAdressActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener passes the click on through doClick, which calls the activity's
    // save handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EPCEnquirySelectedAdressActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.expandListview = null;
    target.tvTotalNum = null;
    target.tvSave = null;

    // The listener is removed after the fields are cleared, so the save view no longer holds a
    // path back to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
