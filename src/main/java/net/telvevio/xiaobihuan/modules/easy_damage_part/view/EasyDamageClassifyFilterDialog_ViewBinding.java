/*
 * Binds the classify filter dialog's list and its two buttons through ButterKnife. The constructor
 * finds the RecyclerView and both clickable views under the source view and gives each button a
 * debouncing click listener. unbind later detaches these, and it may run only once. Each lookup is
 * required, so the dialog's layout must already exist when the binding is built.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamageClassifyFilterDialog_ViewBinding implements Unbinder {
  private EasyDamageClassifyFilterDialog target;

  private View cancleView;
  private View submitView;

  @UiThread
  public EasyDamageClassifyFilterDialog_ViewBinding(EasyDamageClassifyFilterDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyDamageClassifyFilterDialog_ViewBinding(final EasyDamageClassifyFilterDialog target, View source) {
    this.target = target;

    View view;
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    // Cancel and submit both forward to the same onViewClicked with the clicked view, so the
    // dialog tells them apart by that view's id.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageClassifyFilterDialog target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the dialog.
    cancleView.setOnClickListener(null);
    cancleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
