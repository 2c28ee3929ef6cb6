/*
 * Connects EasyDamageClassifyFilterDialog2 to its layout: it fills rvClassify and attaches
 * debounced click listeners to the cancel and submit views. Both listeners pass the clicked view
 * to the same onViewClicked method, which tells them apart by id. The two clickable views are held
 * only so that unbind can remove their listeners. unbind clears the field and can run just once.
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

public class EasyDamageClassifyFilterDialog2_ViewBinding implements Unbinder {
  private EasyDamageClassifyFilterDialog2 target;

  private View viewTvCancle;

  private View viewTvSubmit;

  @UiThread
  public EasyDamageClassifyFilterDialog2_ViewBinding(EasyDamageClassifyFilterDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyDamageClassifyFilterDialog2_ViewBinding(final EasyDamageClassifyFilterDialog2 target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time, with a message naming the field, if the layout has no rv_classify.
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    // Cancel and submit have no fields in the dialog, so they are looked up only to attach
    // listeners, and the message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageClassifyFilterDialog2 target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassify = null;

    // Detaching the listeners drops the views' hold on the dialog.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
