/*
 * Connects EPCSecondLevelActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up the toolbar, list and count label by id and fails if any is missing. It
 * routes both the clean and confirm buttons to onViewClicked through debouncing listeners. unbind
 * reverses this by nulling the fields and removing the listeners, and a second call throws.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EPCSecondLevelActivity_ViewBinding implements Unbinder {
  private EPCSecondLevelActivity target;

  /**
   * The clean button view, kept so unbind can remove its listener.
   */
  private View view2131297924;

  /**
   * The confirm button view, kept for the same reason.
   */
  private View view2131297930;

  @UiThread
  public EPCSecondLevelActivity_ViewBinding(EPCSecondLevelActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPCSecondLevelActivity_ViewBinding(final EPCSecondLevelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.mainRv, "field 'mainRv'", RecyclerView.class);
    target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    view2131297924 = view;
    // The debouncing listener ignores clicks that follow another too closely, so rapid taps do not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EPCSecondLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the already-cleared
    // check.
    this.target = null;

    target.toolbar = null;
    target.mainRv = null;
    target.areadSelectedPart = null;

    view2131297924.setOnClickListener(null);
    view2131297924 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
  }
}
