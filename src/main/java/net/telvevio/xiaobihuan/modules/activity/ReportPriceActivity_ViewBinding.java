/*
 * Connects ReportPriceActivity's @BindView fields and @OnClick method to views in its layout. The
 * constructor looks up each id under a root view, which is the window's decor view by default.
 * Both buttons get a DebouncingOnClickListener that forwards to target.onClick. unbind clears the
 * fields and listeners and may be called only once.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ReportPriceActivity_ViewBinding implements Unbinder {
  private ReportPriceActivity target;

  /**
   * Both button views are kept so unbind can remove their click listeners.
   */
  private View tvContinueView;

  private View tvReceiveView;

  @UiThread
  public ReportPriceActivity_ViewBinding(ReportPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPriceActivity_ViewBinding(ReportPriceActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or has the
    // wrong type.
    target.tvCarmoudle = Utils.findRequiredViewAsType(source, R.id.tv_carmoudle, "field 'tvCarmoudle'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPriceActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarmoudle = null;
    target.tvVin = null;
    target.tvTotalMoney = null;
    target.llBottom = null;
    target.tvContinue = null;
    target.tvReceive = null;

    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
  }
}
