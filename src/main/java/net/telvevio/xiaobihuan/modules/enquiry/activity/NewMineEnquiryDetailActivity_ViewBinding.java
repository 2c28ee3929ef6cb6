/*
 * Binds the detail activity's views and its confirm button with ButterKnife. The constructor looks
 * up each view by id in the given root and assigns it to the activity's matching field, and unbind
 * clears those fields. The one-argument constructor uses the activity window's decor view as the
 * root. Construction must happen before the activity reads any bound field, and unbind may run
 * only once.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewMineEnquiryDetailActivity_ViewBinding implements Unbinder {
  private NewMineEnquiryDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View btnConforimView;

  @UiThread
  public NewMineEnquiryDetailActivity_ViewBinding(NewMineEnquiryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMineEnquiryDetailActivity_ViewBinding(final NewMineEnquiryDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or holds a view of another type, and
    // the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEnquiryId = Utils.findRequiredViewAsType(source, R.id.tv_enquiry_id, "field 'tvEnquiryId'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvModelInfo = Utils.findRequiredViewAsType(source, R.id.tv_model_info, "field 'tvModelInfo'", TextView.class);
    target.tv_vin_code = Utils.findRequiredViewAsType(source, R.id.tv_vin_code, "field 'tv_vin_code'", TextView.class);
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    target.iv_car_icon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'iv_car_icon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_conforim, "method 'btn_conforim'");
    btnConforimView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the next screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_conforim();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineEnquiryDetailActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEnquiryId = null;
    target.tvBrandName = null;
    target.tvModelInfo = null;
    target.tv_vin_code = null;
    target.rcEnquiry = null;
    target.iv_car_icon = null;

    btnConforimView.setOnClickListener(null);
    btnConforimView = null;
  }
}
