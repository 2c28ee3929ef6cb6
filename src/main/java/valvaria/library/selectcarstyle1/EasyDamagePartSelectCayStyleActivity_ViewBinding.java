/*
 * Binds EasyDamagePartSelectCayStyleActivity's views and click handling in the ButterKnife style.
 * The constructor looks up each view by id in source, assigns it to a package-visible field of
 * target, and attaches a debouncing click listener to the three step headers that forwards to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners. The
 * constructor must run before the activity touches those fields, and unbind can succeed only once.
 */
package valvaria.library.selectcarstyle1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EasyDamagePartSelectCayStyleActivity_ViewBinding<T extends EasyDamagePartSelectCayStyleActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners even after the
   * target's fields have been nulled.
   */
  private View checkBoxPaiView;

  private View checkBoxXiView;

  private View checkBoxKuanView;

  @UiThread
  public EasyDamagePartSelectCayStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // type. The quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.checkBox_pai, "field 'checkBoxPai' and method 'onViewClicked'");
    target.checkBoxPai = Utils.castView(view, R.id.checkBox_pai, "field 'checkBoxPai'", CheckedTextView.class);
    checkBoxPaiView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the pending one is
    // released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chtvLin1 = Utils.findRequiredViewAsType(source, R.id.chtv_lin1, "field 'chtvLin1'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.checkBox_xi, "field 'checkBoxXi' and method 'onViewClicked'");
    target.checkBoxXi = Utils.castView(view, R.id.checkBox_xi, "field 'checkBoxXi'", CheckedTextView.class);
    checkBoxXiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chtvLin2 = Utils.findRequiredViewAsType(source, R.id.chtv_lin2, "field 'chtvLin2'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.checkBox_kuan, "field 'checkBoxKuan' and method 'onViewClicked'");
    target.checkBoxKuan = Utils.castView(view, R.id.checkBox_kuan, "field 'checkBoxKuan'", CheckedTextView.class);
    checkBoxKuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.brandSwitchTV = Utils.findRequiredViewAsType(source, R.id.tv_brand_switch, "field 'brandSwitchTV'", CheckedTextView.class);
    target.seriesSwitchTV = Utils.findRequiredViewAsType(source, R.id.tv_series_switch, "field 'seriesSwitchTV'", CheckedTextView.class);
    target.tv_year_style_switch = Utils.findRequiredViewAsType(source, R.id.tv_year_style_switch, "field 'tv_year_style_switch'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind fails here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.checkBoxPai = null;
    target.chtvLin1 = null;
    target.checkBoxXi = null;
    target.chtvLin2 = null;
    target.checkBoxKuan = null;
    target.brandSwitchTV = null;
    target.seriesSwitchTV = null;
    target.tv_year_style_switch = null;

    // The anonymous listeners hold target, so detaching them drops the views' references to the
    // activity.
    checkBoxPaiView.setOnClickListener(null);
    checkBoxPaiView = null;
    checkBoxXiView.setOnClickListener(null);
    checkBoxXiView = null;
    checkBoxKuanView.setOnClickListener(null);
    checkBoxKuanView = null;

    this.target = null;
  }
}
