/*
 * Binds the views of the loan summary screen into the activity's fields and clears them again. The
 * one-argument constructor looks them up under the window's decor view, and the two-argument one
 * under any given root. Each id is resolved and cast to its field's class, and the lookup fails at
 * once if a view is missing or has another type. unbind may run only once: it nulls every field,
 * and a second call throws.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ExcellentLoanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private ExcellentLoanActivity target;

  @UiThread
  public ExcellentLoanActivity_ViewBinding(ExcellentLoanActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentLoanActivity_ViewBinding(ExcellentLoanActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent under source or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlErrorPage = Utils.findRequiredViewAsType(source, R.id.rl_error_page, "field 'rlErrorPage'", RelativeLayout.class);
    // This field is bound as a ScrollView, and the layout view must be one for the cast to pass.
    target.rlTruePage = Utils.findRequiredViewAsType(source, R.id.rl_true_page, "field 'rlTruePage'", ScrollView.class);
    target.creditBalanceTV = Utils.findRequiredViewAsType(source, R.id.credit_balanceTV, "field 'creditBalanceTV'", TextView.class);
    target.creditTV = Utils.findRequiredViewAsType(source, R.id.creditTV, "field 'creditTV'", TextView.class);
    target.creditFreezeTV = Utils.findRequiredViewAsType(source, R.id.credit_freezeTV, "field 'creditFreezeTV'", TextView.class);
    target.noRepayTv = Utils.findRequiredViewAsType(source, R.id.no_repay_tv, "field 'noRepayTv'", TextView.class);
    target.dueAmountTV = Utils.findRequiredViewAsType(source, R.id.due_amountTV, "field 'dueAmountTV'", TextView.class);
    target.totalLoanTv = Utils.findRequiredViewAsType(source, R.id.total_loan_tv, "field 'totalLoanTv'", TextView.class);
    target.totalLoanAmountTV = Utils.findRequiredViewAsType(source, R.id.total_loan_amountTV, "field 'totalLoanAmountTV'", TextView.class);
    target.creditTimeTV = Utils.findRequiredViewAsType(source, R.id.credit_timeTV, "field 'creditTimeTV'", TextView.class);
    target.freezeTv = Utils.findRequiredViewAsType(source, R.id.freeze_tv, "field 'freezeTv'", TextView.class);
    target.isFreezingTV = Utils.findRequiredViewAsType(source, R.id.is_freezingTV, "field 'isFreezingTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentLoanActivity target = this.target;
    // Guards against a second unbind, which would otherwise find every field already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields, so the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.rlErrorPage = null;
    target.rlTruePage = null;
    target.creditBalanceTV = null;
    target.creditTV = null;
    target.creditFreezeTV = null;
    target.noRepayTv = null;
    target.dueAmountTV = null;
    target.totalLoanTv = null;
    target.totalLoanAmountTV = null;
    target.creditTimeTV = null;
    target.freezeTv = null;
    target.isFreezingTV = null;
  }
}
