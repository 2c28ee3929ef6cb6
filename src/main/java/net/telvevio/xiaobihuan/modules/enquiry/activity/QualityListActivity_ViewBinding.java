/*
 * Binds the quality list's toolbar and RecyclerView to the activity's fields by id, and clears
 * both fields on unbind. When no root is given, the activity window's decor view is used as the
 * root. A second unbind call throws IllegalStateException.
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

public class QualityListActivity_ViewBinding implements Unbinder {
  private QualityListActivity target;

  @UiThread
  public QualityListActivity_ViewBinding(QualityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityListActivity_ViewBinding(QualityListActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or holds a view of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcEnquiry = null;
  }
}
