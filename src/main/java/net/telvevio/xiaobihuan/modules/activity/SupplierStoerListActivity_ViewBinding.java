/*
 * Binds SupplierStoerListActivity's toolbar, pull-to-refresh list, back-to-top image, popup
 * baseline layout and confirm button, and routes confirm-button clicks to onViewClicked. The
 * one-argument constructor searches the window's decor view. Each lookup throws if its view is
 * missing or has the wrong type, and unbind clears all five fields and the click listener.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class SupplierStoerListActivity_ViewBinding implements Unbinder {
  private SupplierStoerListActivity target;

  private View btnConforimView;

  @UiThread
  public SupplierStoerListActivity_ViewBinding(SupplierStoerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierStoerListActivity_ViewBinding(final SupplierStoerListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.shoplistview, "field 'mListView'", PullToRefreshListView.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", ImageView.class);
    target.popBaseLine = Utils.findRequiredViewAsType(source, R.id.ll_pop_baseline, "field 'popBaseLine'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks the view is a
    // Button and fails with a message naming the field.
    view = Utils.findRequiredView(source, R.id.btn_conforim, "field 'btnConforim' and method 'onViewClicked'");
    target.btnConforim = Utils.castView(view, R.id.btn_conforim, "field 'btnConforim'", Button.class);
    btnConforimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierStoerListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mListView = null;
    target.toTop = null;
    target.popBaseLine = null;
    target.btnConforim = null;

    // Clearing the listener releases the handler that refers to the activity.
    btnConforimView.setOnClickListener(null);
    btnConforimView = null;
  }
}
