/*
 * Binds three views of a PublishSuccessActivity onto its fields and sends taps on the show-order
 * button through a debounced listener to the target's onViewClicked(). unbind() nulls those fields
 * and removes the listener. It may be called only once; a second call throws.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PublishSuccessActivity_ViewBinding implements Unbinder {
  private PublishSuccessActivity target;

  /**
   * Kept so unbind() can remove the listener after the target's button field has been nulled.
   */
  private View btnShowOderClickView;

  @UiThread
  public PublishSuccessActivity_ViewBinding(PublishSuccessActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSuccessActivity_ViewBinding(final PublishSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'tvStoreNum'", TextView.class);
    // The button is looked up once, then cast into the field and given its listener. The
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_show_oder, "field 'btnShowOder' and method 'onViewClicked'");
    target.btnShowOder = Utils.castView(view, R.id.btn_show_oder, "field 'btnShowOder'", Button.class);
    btnShowOderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSuccessActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreNum = null;
    target.btnShowOder = null;
    target.toolbar = null;

    // The listener captured the target, so removing it drops the button's reference to the
    // activity.
    btnShowOderClickView.setOnClickListener(null);
    btnShowOderClickView = null;
  }
}
