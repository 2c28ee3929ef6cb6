/*
 * Connects CarDetailActivity's toolbar, car image and purchase button to the views in its layout,
 * and routes button taps to onViewClicked. unbind undoes all of it and may run only once.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  /**
   * Kept so unbind can remove the click listener attached to the button.
   */
  private View view2131296380;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_parts_purchase, "field 'btnGoPartsPurchase' and method 'onViewClicked'");
    target.btnGoPartsPurchase = Utils.castView(view, R.id.btn_go_parts_purchase, "field 'btnGoPartsPurchase'", Button.class);
    view2131296380 = view;
    // The debouncing listener drops further taps until a re-enable posted on the main thread runs,
    // so one quick double tap calls onViewClicked once.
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
    CarDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivCarImg = null;
    target.btnGoPartsPurchase = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
