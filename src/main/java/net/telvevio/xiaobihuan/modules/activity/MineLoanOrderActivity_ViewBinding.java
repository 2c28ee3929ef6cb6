/*
 * Connects MineLoanOrderActivity's annotated view fields to the views in its layout and sends
 * clicks on the search cancel button to its onClick(). The one-argument constructor looks views up
 * under the window's decor view. Each lookup fails with an error naming the field if the id is
 * missing or the view has the wrong type. unbind() clears every bound field and the click
 * listener, and it can run only once per binding.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineLoanOrderActivity_ViewBinding implements Unbinder {
  private MineLoanOrderActivity target;

  private View tvSearchCancleView;

  @UiThread
  public MineLoanOrderActivity_ViewBinding(MineLoanOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLoanOrderActivity_ViewBinding(final MineLoanOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvCreditLmt = Utils.findRequiredViewAsType(source, R.id.tv_credit_lmt, "field 'tvCreditLmt'", TextView.class);
    target.tvFreezeFunds = Utils.findRequiredViewAsType(source, R.id.tv_freeze_funds, "field 'tvFreezeFunds'", TextView.class);
    target.tvAvailableBal = Utils.findRequiredViewAsType(source, R.id.tv_available_bal, "field 'tvAvailableBal'", TextView.class);
    target.tvTotalSpending = Utils.findRequiredViewAsType(source, R.id.tv_total_spending, "field 'tvTotalSpending'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_search_cancle, "field 'tvSearchCancle' and method 'onClick'");
    target.tvSearchCancle = Utils.castView(view, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    tvSearchCancleView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLoanOrderActivity target = this.target;
    // A second unbind() throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditLmt = null;
    target.tvFreezeFunds = null;
    target.tvAvailableBal = null;
    target.tvTotalSpending = null;
    target.edSearch = null;
    target.tvSearchCancle = null;

    // Removing the listener stops the button from keeping the activity reachable through this
    // click handler.
    tvSearchCancleView.setOnClickListener(null);
    tvSearchCancleView = null;
  }
}
