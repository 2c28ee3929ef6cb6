/*
 * Looks up the credit details screen's toolbar, five text views and recycler view by id and stores
 * them in the activity's public fields. unbind sets each field back to null so the activity no
 * longer holds the views. There are no click listeners, so nothing else needs detaching.
 */
package net.telvevio.xiaobihuan.modules.financial.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreditDetailsActivity_ViewBinding implements Unbinder {
  private CreditDetailsActivity target;

  @UiThread
  public CreditDetailsActivity_ViewBinding(CreditDetailsActivity target) {
    // Searches from the window decor view, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditDetailsActivity_ViewBinding(CreditDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type. All seven lookups depend on ids in the credit details layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.leftTotalTv = Utils.findRequiredViewAsType(source, R.id.leftTotalTv, "field 'leftTotalTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limitTv, "field 'limitTv'", TextView.class);
    target.totalSizeTv = Utils.findRequiredViewAsType(source, R.id.totalSizeTv, "field 'totalSizeTv'", TextView.class);
    target.availableLimitTv = Utils.findRequiredViewAsType(source, R.id.availableLimitTv, "field 'availableLimitTv'", TextView.class);
    target.mainRecycleView = Utils.findRequiredViewAsType(source, R.id.mainRecycleView, "field 'mainRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.storeNameTv = null;
    target.leftTotalTv = null;
    target.limitTv = null;
    target.totalSizeTv = null;
    target.availableLimitTv = null;
    target.mainRecycleView = null;
  }
}
