/*
 * Butter Knife view binding for BrandReplaceMsgFragment: the constructor looks up R.id.rv_save in
 * the source view and assigns it to mRecyclerView, and unbind clears that field again.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class BrandReplaceMsgFragment_ViewBinding implements Unbinder {
  private BrandReplaceMsgFragment target;

  @UiThread
  public BrandReplaceMsgFragment_ViewBinding(BrandReplaceMsgFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_save, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandReplaceMsgFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
