/*
 * Connects LoginActivity2's layout views to its fields and click methods. The constructor looks up
 * each required view by id, assigns the button and the two text fields, and attaches debounced
 * click listeners that call de_login_sign, get_back_pwd and btn_login_register. The clicked views
 * are kept so that unbind can remove their listeners and null the activity's fields.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private LoginActivity2 target;

  private View view2131296555;
  private View view2131296735;
  private View view2131296384;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout without any of these views fails
    // at bind time rather than on click. This one view serves both as confirmBtn and as the
    // sign-in click target.
    view = Utils.findRequiredView(source, R.id.de_login_sign, "field 'confirmBtn' and method 'de_login_sign'");
    target.confirmBtn = Utils.castView(view, R.id.de_login_sign, "field 'confirmBtn'", Button.class);
    view2131296555 = view;
    // The debouncing listener ignores further clicks until a runnable posted after the first click
    // has run, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.de_login_sign();
      }
    });
    target.deLoginName = Utils.findRequiredViewAsType(source, R.id.de_login_name, "field 'deLoginName'", EditText.class);
    target.deLoginPassword = Utils.findRequiredViewAsType(source, R.id.de_login_password, "field 'deLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_back_pwd, "method 'get_back_pwd'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_back_pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_register, "method 'btn_login_register'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login_register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity2 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.deLoginName = null;
    target.deLoginPassword = null;

    // Removing the listeners stops the views from holding references back into the activity.
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
