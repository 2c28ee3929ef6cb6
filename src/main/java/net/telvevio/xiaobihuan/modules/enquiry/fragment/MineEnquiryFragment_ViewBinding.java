/*
 * Butter Knife view binding for MineEnquiryFragment: the constructor finds the list and the
 * refresh layout in the given root view and writes them into the fragment's fields, and unbind
 * clears those fields again. unbind works once per binding; a second call throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the enquiry list and its refresh layout in MineEnquiryFragment.
 */
public class MineEnquiryFragment_ViewBinding implements Unbinder {
  private MineEnquiryFragment target;

  @UiThread
  public MineEnquiryFragment_ViewBinding(MineEnquiryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.rcEnquiry = null;
    target.refreshLayout = null;
  }
}
