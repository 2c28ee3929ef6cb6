/*
 * Connects EnquiryStoreSendedActivity to its layout. The constructor looks up the toolbar and
 * RecyclerView by id and stores them in the activity's fields, and unbind clears those fields and
 * the held activity reference.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EnquiryStoreSendedActivity_ViewBinding implements Unbinder {
  private EnquiryStoreSendedActivity target;

  @UiThread
  public EnquiryStoreSendedActivity_ViewBinding(EnquiryStoreSendedActivity target) {
    // With no source view given, the window's decor view is searched, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryStoreSendedActivity_ViewBinding(EnquiryStoreSendedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcEnquiryStoreSended = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_store_sended, "field 'rcEnquiryStoreSended'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryStoreSendedActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcEnquiryStoreSended = null;
  }
}
