/*
 * Binds the search field, toolbar, result list and refresh layout of EnquirySearchActivity into
 * its fields by id and sets them to null in unbind. The one-argument constructor searches from the
 * window's decor view, and the two-argument one accepts any root that holds these ids. No
 * listeners are attached here; the activity registers its own.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

public class EnquirySearchActivity_ViewBinding implements Unbinder {
  private EnquirySearchActivity target;

  @UiThread
  public EnquirySearchActivity_ViewBinding(EnquirySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquirySearchActivity_ViewBinding(EnquirySearchActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time, naming the field, if its id is missing or the view has
    // another type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquirySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so a repeated unbind hits the check above and throws.
    this.target = null;

    // After this, activity code that still touches these fields sees null, which the activity's
    // refreshLayout() helper checks for.
    target.searchView = null;
    target.toolbar = null;
    target.rcEnquiry = null;
    target.refreshLayout = null;
  }
}
