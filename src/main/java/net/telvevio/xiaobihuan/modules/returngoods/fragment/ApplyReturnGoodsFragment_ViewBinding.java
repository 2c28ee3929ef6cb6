/*
 * Finds the pull-to-refresh list by id in the fragment's root view and stores it in
 * mPullToListView. unbind clears that field and the stored fragment, and a second call throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.returngoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class ApplyReturnGoodsFragment_ViewBinding implements Unbinder {
  private ApplyReturnGoodsFragment target;

  @UiThread
  public ApplyReturnGoodsFragment_ViewBinding(ApplyReturnGoodsFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks the id or the view is not a
    // PullToRefreshListView.
    target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mPullToListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyReturnGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToListView = null;
  }
}
