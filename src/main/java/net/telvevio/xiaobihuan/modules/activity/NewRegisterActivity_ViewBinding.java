/*
 * Binds NewRegisterActivity's views and clicks with ButterKnife helpers. The two-argument
 * constructor looks up each required view under source, stores it in the activity's fields, and
 * attaches debouncing click listeners that call platformNameRl, btn_obtain_code, ll_address and
 * btn_conforim. The one-argument form uses the window's decor view as source. The four clicked
 * views are also kept here so that unbind can detach their listeners; unbind nulls the fields and
 * throws on a second call.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  private NewRegisterActivity target;

  private View view2131297372;

  private View view2131296388;

  private View view2131297026;

  private View view2131296375;

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Views are looked up under the whole window, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once, then cast for the field, so
    // the same reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.platformNameRl, "field 'platformNameRl' and method 'platformNameRl'");
    target.platformNameRl = Utils.castView(view, R.id.platformNameRl, "field 'platformNameRl'", RelativeLayout.class);
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.platformNameRl();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_platform_name = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tv_platform_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_obtain_code, "field 'btn_obtain_code' and method 'btn_obtain_code'");
    target.btn_obtain_code = Utils.castView(view, R.id.btn_obtain_code, "field 'btn_obtain_code'", Button.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_obtain_code();
      }
    });
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'et_companyname'", EditText.class);
    // ll_address and btn_conforim are click targets only: their views are kept in these fields but
    // never written to the activity.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conforim, "method 'btn_conforim'");
    view2131296375 = view;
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
    NewRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.toolbar = null;
    target.platformNameRl = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_platform_name = null;
    target.btn_obtain_code = null;
    target.tv_select_address = null;
    target.et_detail_address = null;
    target.et_name = null;
    target.et_companyname = null;

    // Removing the listeners drops the anonymous callbacks' hold on the activity.
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
