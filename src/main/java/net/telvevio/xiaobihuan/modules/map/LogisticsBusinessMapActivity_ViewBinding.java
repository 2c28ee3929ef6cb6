/*
 * Binds LogisticsBusinessMapActivity's annotated fields and click handlers to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Every lookup is required, so a layout lacking one of the ids fails
 * during construction. Clicks pass through DebouncingOnClickListener before reaching onViewClicked
 * and onViewClick.
 */
package net.telvevio.xiaobihuan.modules.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsBusinessMapActivity_ViewBinding implements Unbinder {
  private LogisticsBusinessMapActivity target;

  /**
   * Views given click listeners are kept so unbind can remove those listeners.
   */
  private View view2131297155;

  private View view2131296849;

  @UiThread
  public LogisticsBusinessMapActivity_ViewBinding(LogisticsBusinessMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsBusinessMapActivity_ViewBinding(final LogisticsBusinessMapActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_logistics_info, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_page_back, "method 'onViewClick'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsBusinessMapActivity target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.tvTitle = null;
    target.tvSearch = null;
    target.ivSwitch = null;
    target.mRecyclerView = null;

    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
  }
}
