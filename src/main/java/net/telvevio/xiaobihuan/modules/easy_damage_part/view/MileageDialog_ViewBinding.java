/*
 * Binds the mileage dialog's number field and its cancel and confirm TextViews, and routes each
 * button to its own handler through a debouncing listener. Every lookup is required, so a layout
 * missing any of these ids fails at construction. unbind reverses the wiring and throws if the
 * binding was already cleared.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MileageDialog_ViewBinding implements Unbinder {
  private MileageDialog target;

  private View cancleView;
  private View confirmView;

  @UiThread
  public MileageDialog_ViewBinding(MileageDialog target) {
    // The decor view is the search root here, so this constructor works only after the dialog's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MileageDialog_ViewBinding(final MileageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; castView then fails when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onCancleClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards without the clicked view, because the mileage handlers take no parameters.
        target.onCancleClicked();
      }
    });
    // The EditText has no click wiring; it is only assigned to the field.
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onConfirmClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MileageDialog target = this.target;
    // Nulling target below is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.et_number = null;
    target.tv_confirm = null;

    // Listeners come off before the view references are dropped, since the views themselves may
    // outlive this binding.
    cancleView.setOnClickListener(null);
    cancleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
