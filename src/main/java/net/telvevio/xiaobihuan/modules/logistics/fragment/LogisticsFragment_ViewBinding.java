/*
 * Finds the fragment's list and refresh layout in a given root view and stores them in the
 * fragment's fields; unbind clears them again. Binding must happen before the fragment uses those
 * fields, and unbind may run only once.
 */
package net.telvevio.xiaobihuan.modules.logistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the logistics list and its refresh layout in LogisticsFragment.
 */
public class LogisticsFragment_ViewBinding implements Unbinder {
  private LogisticsFragment target;

  @UiThread
  public LogisticsFragment_ViewBinding(LogisticsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    target.rc_logistics = Utils.findRequiredViewAsType(source, R.id.rc_logistics, "field 'rc_logistics'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsFragment target = this.target;
    // A second unbind throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_logistics = null;
    target.refreshLayout = null;
  }
}
