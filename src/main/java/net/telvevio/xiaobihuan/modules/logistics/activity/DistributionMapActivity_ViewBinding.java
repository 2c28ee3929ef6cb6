/*
 * Connects DistributionMapActivity to its layout. The constructor looks up five views by id into
 * the activity's fields and wires the ll_switch view's click to onViewClicked; unbind releases
 * them. Each lookup throws if the id is absent or has the wrong type, so binding fails at once
 * instead of leaving a null field. unbind works only once; a second call throws
 * IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class DistributionMapActivity_ViewBinding implements Unbinder {
  private DistributionMapActivity target;

  private View view7f090383;

  @UiThread
  public DistributionMapActivity_ViewBinding(DistributionMapActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionMapActivity_ViewBinding(final DistributionMapActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wvMap = Utils.findRequiredViewAsType(source, R.id.wv_map, "field 'wvMap'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.rcLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rc_logistics_info, "field 'rcLogisticsInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    view7f090383 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, filtering
    // duplicate clicks from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wvMap = null;
    target.tvTitle = null;
    target.ivSwitch = null;
    target.rcLogisticsInfo = null;

    // Clearing the listener stops the view from holding the activity after unbinding.
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
  }
}
