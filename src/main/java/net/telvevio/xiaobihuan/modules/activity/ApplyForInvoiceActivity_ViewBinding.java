/*
 * Looks up the ApplyForInvoiceActivity views by id and assigns them to its fields, then attaches
 * click listeners that call the activity's btn_claim, ll_address and rl_invoice_title methods.
 * Each lookup goes through ButterKnife's required-view helpers, so the layout must already be set
 * and hold every id. The three clickable views are kept in fields only so that unbind can detach
 * their listeners. unbind works once: it clears every field and listener, and a second call
 * throws.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.R;

public class ApplyForInvoiceActivity_ViewBinding implements Unbinder {
  private ApplyForInvoiceActivity target;

  /**
   * Kept so unbind can remove the claim button's listener; the next two fields do the same for the
   * address row and the invoice-title row.
   */
  private View view2131755202;

  private View view2131755203;

  private View view2131755893;

  @UiThread
  public ApplyForInvoiceActivity_ViewBinding(ApplyForInvoiceActivity target) {
    // Using the decor view as root lets the lookups find ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForInvoiceActivity_ViewBinding(final ApplyForInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tv_invoice_title'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pulltoRefresh_ListView, "field 'mListView'", PullToRefreshListView.class);
    target.invoice_money = Utils.findRequiredViewAsType(source, R.id.invoice_money, "field 'invoice_money'", TextView.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_claim, "method 'btn_claim'");
    view2131755202 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so btn_claim runs once per rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_claim();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice_title, "method 'rl_invoice_title'");
    view2131755893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_invoice_title();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the null check
    // above instead of touching views twice.
    this.target = null;

    target.mToolbar = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_invoice_title = null;
    target.mListView = null;
    target.invoice_money = null;
    target.check_all = null;

    // Each anonymous listener holds the activity, so clearing it here stops the view from keeping
    // the activity reachable.
    view2131755202.setOnClickListener(null);
    view2131755202 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
    view2131755893.setOnClickListener(null);
    view2131755893 = null;
  }
}
