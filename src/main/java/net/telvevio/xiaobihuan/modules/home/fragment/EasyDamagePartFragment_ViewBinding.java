/*
 * Connects EasyDamagePartFragment to its layout: the constructor finds the RecyclerView with id
 * recycle_view_classified in source and assigns it to mClassifiRecycleView, and unbind clears that
 * field and drops the target.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamagePartFragment_ViewBinding implements Unbinder {
  private EasyDamagePartFragment target;

  @UiThread
  public EasyDamagePartFragment_ViewBinding(EasyDamagePartFragment target, View source) {
    this.target = target;

    target.mClassifiRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_classified, "field 'mClassifiRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamagePartFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifiRecycleView = null;
  }
}
