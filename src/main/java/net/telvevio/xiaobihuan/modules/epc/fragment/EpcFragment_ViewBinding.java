/*
 * Butter Knife view binding for EpcFragment: the constructor fetches R.id.recycleView as a
 * RecyclerViewEmptySupport and R.id.layout_no_data as a LinearLayout from the source view, and
 * unbind nulls both fields.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.RecyclerViewEmptySupport;

public class EpcFragment_ViewBinding implements Unbinder {
  private EpcFragment target;

  @UiThread
  public EpcFragment_ViewBinding(EpcFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerViewEmptySupport.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpcFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise clear fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.layout_no_data = null;
  }
}
