/*
 * Binds EvaluateActivity's views by id onto its fields and routes clicks on the publish button to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and
 * throws if it is called twice.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private EvaluateActivity target;

  /**
   * Keeps the publish button so unbind can detach its click listener.
   */
  private View view2131296392;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvConsignor = Utils.findRequiredViewAsType(source, R.id.tv_consignor, "field 'tvConsignor'", TextView.class);
    target.tvLogisticsStore = Utils.findRequiredViewAsType(source, R.id.tv_logistics_store, "field 'tvLogisticsStore'", TextView.class);
    target.rbProductQuality = Utils.findRequiredViewAsType(source, R.id.rb_product_quality, "field 'rbProductQuality'", RatingBar.class);
    target.rbServiceAttitude = Utils.findRequiredViewAsType(source, R.id.rb_service_attitude, "field 'rbServiceAttitude'", RatingBar.class);
    target.rbDeliverySpeed = Utils.findRequiredViewAsType(source, R.id.rb_delivery_speed, "field 'rbDeliverySpeed'", RatingBar.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.rcImgs = Utils.findRequiredViewAsType(source, R.id.rc_imgs, "field 'rcImgs'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_publish_evalueate, "method 'onViewClicked'");
    view2131296392 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the success screen
    // once.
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
    EvaluateActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartName = null;
    target.tvConsignor = null;
    target.tvLogisticsStore = null;
    target.rbProductQuality = null;
    target.rbServiceAttitude = null;
    target.rbDeliverySpeed = null;
    target.etRemark = null;
    target.ivVoice = null;
    target.rcImgs = null;
    target.toolbar = null;

    // Detaching the listener stops the button from keeping a reference back to the activity.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
