/*
 * Connects the activity's RecyclerView, Toolbar and SwipeRefreshLayout fields to views found under
 * a root view, and sends clicks on the btn_addAdress view to the activity's btn_addAdress method.
 * unbind clears those fields and the click listener. unbind may run once only; a second call
 * throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MyAddressAdministrationActivity_ViewBinding implements Unbinder {
  private MyAddressAdministrationActivity target;

  private View view2131296364;

  @UiThread
  public MyAddressAdministrationActivity_ViewBinding(MyAddressAdministrationActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressAdministrationActivity_ViewBinding(final MyAddressAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, so a layout change
    // that breaks a field fails here, during binding.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_addAdress, "method 'btn_addAdress'");
    view2131296364 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_addAdress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressAdministrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind fails the check
    // above instead of clearing them again.
    this.target = null;

    target.mRecycleView = null;
    target.mToolbar = null;
    target.swipeRefresh = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
