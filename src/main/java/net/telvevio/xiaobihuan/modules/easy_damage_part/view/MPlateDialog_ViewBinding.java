/*
 * Connects the plate dialog's EditText and its two TextViews to their fields and attaches the
 * click handlers. Each button is both stored in a field and wired to its own no-argument handler.
 * unbind clears the fields and the listeners and throws if it is called twice.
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

public class MPlateDialog_ViewBinding implements Unbinder {
  private MPlateDialog target;

  private View cancleView;
  private View confirmView;

  @UiThread
  public MPlateDialog_ViewBinding(MPlateDialog target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MPlateDialog_ViewBinding(final MPlateDialog target, View source) {
    this.target = target;

    View view;
    // The descriptor names both the field and the handler, so a missing id reports both uses.
    // castView then requires the view to be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onCancleClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onCancleClicked();
      }
    });
    target.et_plate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'et_plate'", EditText.class);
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
    MPlateDialog target = this.target;
    // target doubles as the "still bound" flag, and a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.et_plate = null;
    target.tv_confirm = null;

    // Detaching the listeners stops the views from keeping the dialog reachable through them.
    cancleView.setOnClickListener(null);
    cancleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
