/*
 * Binds the supplier list activity's toolbar, ListView and add button by id. Clicks on the add
 * button go to onViewClicked through a debouncing listener that drops rapid repeat clicks. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears the
 * fields, detaches the click listener and throws if called a second time.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SelectedStoerListActivity_ViewBinding implements Unbinder {
  private SelectedStoerListActivity target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View btnAddView;

  @UiThread
  public SelectedStoerListActivity_ViewBinding(SelectedStoerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedStoerListActivity_ViewBinding(final SelectedStoerListActivity target, View source
      ) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkedListview = Utils.findRequiredViewAsType(source, R.id.checked_listview, "field 'checkedListview'", ListView.class);
    View view;
    // One lookup serves both the btnAdd field and the click handler, and the next line checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedStoerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.checkedListview = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
