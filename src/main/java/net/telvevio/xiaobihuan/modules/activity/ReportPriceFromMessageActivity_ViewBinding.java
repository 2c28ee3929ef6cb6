/*
 * Connects ReportPriceFromMessageActivity to its layout by finding the car model, VIN and toggle
 * TextViews and storing them in the activity's fields. A click on the toggle calls the activity's
 * onClick(). unbind() reverses this by nulling the fields and removing the listener, and it may
 * run only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReportPriceFromMessageActivity_ViewBinding implements Unbinder {
  private ReportPriceFromMessageActivity target;

  /**
   * Kept so unbind() can detach the click listener after target.touchTv has been nulled.
   */
  private View touchTvView;

  @UiThread
  public ReportPriceFromMessageActivity_ViewBinding(ReportPriceFromMessageActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPriceFromMessageActivity_ViewBinding(final ReportPriceFromMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCarmoudle = Utils.findRequiredViewAsType(source, R.id.tv_carmoudle, "field 'tvCarmoudle'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.touch_tv, "field 'touchTv' and method 'onClick'");
    target.touchTv = Utils.castView(view, R.id.touch_tv, "field 'touchTv'", TextView.class);
    touchTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPriceFromMessageActivity target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarmoudle = null;
    target.tvVin = null;
    target.touchTv = null;

    touchTvView.setOnClickListener(null);
    touchTvView = null;
  }
}
