/*
 * Fills the activity's view fields from the layout when constructed and clears them in unbind,
 * which may run only once. Each lookup is required, so a missing view or one of the wrong class
 * fails at construction with a message naming the field. Click listeners use Butter Knife's
 * debouncing listener, so a rapid double tap calls onViewClicked once.
 */
package valvaria.library.selectcarstyle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binder for SelectCayStyleActivity. The three step boxes also route their clicks to
 * onViewClicked, so each is kept in its own field for unbind.
 */
public class SelectCayStyleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private SelectCayStyleActivity target;

  private View viewCheckBoxPai;

  private View viewCheckBoxXi;

  private View viewCheckBoxKuan;

  @UiThread
  public SelectCayStyleActivity_ViewBinding(SelectCayStyleActivity target) {
    // The activity form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCayStyleActivity_ViewBinding(final SelectCayStyleActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which serve both as fields and as listener
    // hosts.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Uses findRequiredView and then castView, instead of one typed lookup, because the plain View
    // is also kept for the listener.
    view = Utils.findRequiredView(source, R.id.checkBox_pai, "field 'checkBoxPai' and method 'onViewClicked'");
    target.checkBoxPai = Utils.castView(view, R.id.checkBox_pai, "field 'checkBoxPai'", CheckedTextView.class);
    viewCheckBoxPai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the clicked view itself, which is how it can tell the boxes
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox_xi, "field 'checkBoxXi' and method 'onViewClicked'");
    target.checkBoxXi = Utils.castView(view, R.id.checkBox_xi, "field 'checkBoxXi'", CheckedTextView.class);
    viewCheckBoxXi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox_kuan, "field 'checkBoxKuan' and method 'onViewClicked'");
    target.checkBoxKuan = Utils.castView(view, R.id.checkBox_kuan, "field 'checkBoxKuan'", CheckedTextView.class);
    viewCheckBoxKuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only, with no listeners to detach later.
    target.chtvLin1 = Utils.findRequiredViewAsType(source, R.id.chtv_lin1, "field 'chtvLin1'", CheckedTextView.class);
    target.chtvLin2 = Utils.findRequiredViewAsType(source, R.id.chtv_lin2, "field 'chtvLin2'", CheckedTextView.class);
    target.brandSwitchTV = Utils.findRequiredViewAsType(source, R.id.brandSwitch_TV, "field 'brandSwitchTV'", CheckedTextView.class);
    target.seriesSwitchTV = Utils.findRequiredViewAsType(source, R.id.seriesSwitch_TV, "field 'seriesSwitchTV'", CheckedTextView.class);
    target.tv_year_style_switch = Utils.findRequiredViewAsType(source, R.id.tv_year_style_switch, "field 'tv_year_style_switch'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCayStyleActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call trips the guard.
    this.target = null;

    // Nulling the fields stops the activity from reaching its views after unbind.
    target.toolbar = null;
    target.checkBoxPai = null;
    target.checkBoxXi = null;
    target.checkBoxKuan = null;
    target.chtvLin1 = null;
    target.chtvLin2 = null;
    target.brandSwitchTV = null;
    target.seriesSwitchTV = null;
    target.tv_year_style_switch = null;

    // Detaches each listener so the views no longer hold callbacks into the target.
    viewCheckBoxPai.setOnClickListener(null);
    viewCheckBoxPai = null;
    viewCheckBoxXi.setOnClickListener(null);
    viewCheckBoxXi = null;
    viewCheckBoxKuan.setOnClickListener(null);
    viewCheckBoxKuan = null;
  }
}
