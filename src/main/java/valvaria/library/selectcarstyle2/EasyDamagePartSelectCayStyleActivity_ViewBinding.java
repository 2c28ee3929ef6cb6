/*
 * Binds the activity's toolbar, header boxes and chtvLin views from a source view onto its fields,
 * and routes clicks on the three header boxes to onViewClicked. unbind reverses this: it nulls
 * every field, detaches the listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package valvaria.library.selectcarstyle2;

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

  private View checkBoxPaiView;
  private View checkBoxXiView;
  private View checkBoxKuanView;

  @UiThread
  public EasyDamagePartSelectCayStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.checkBox_pai, "field 'checkBoxPai' and method 'onViewClicked'");
    target.checkBoxPai = Utils.castView(view, R.id.checkBox_pai, "field 'checkBoxPai'", CheckedTextView.class);
    this.checkBoxPaiView = view;
    // All three listeners forward the clicked view to onViewClicked, which tells the boxes apart
    // by id; DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chtvLin1 and chtvLin2 are bound without a listener, so they only display state.
    target.chtvLin1 = Utils.findRequiredViewAsType(source, R.id.chtv_lin1, "field 'chtvLin1'", CheckedTextView.class);
    View view1 = Utils.findRequiredView(source, R.id.checkBox_xi, "field 'checkBoxXi' and method 'onViewClicked'");
    target.checkBoxXi = Utils.castView(view1, R.id.checkBox_xi, "field 'checkBoxXi'", CheckedTextView.class);
    this.checkBoxXiView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chtvLin2 = Utils.findRequiredViewAsType(source, R.id.chtv_lin2, "field 'chtvLin2'", CheckedTextView.class);
    View view2 = Utils.findRequiredView(source, R.id.checkBox_kuan, "field 'checkBoxKuan' and method 'onViewClicked'");
    target.checkBoxKuan = Utils.castView(view2, R.id.checkBox_kuan, "field 'checkBoxKuan'", CheckedTextView.class);
    this.checkBoxKuanView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // target doubles as the bound flag; it is cleared at the end, so a second unbind fails here.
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

    // Listeners are detached so the views no longer reference the activity after unbind.
    checkBoxPaiView.setOnClickListener(null);
    checkBoxPaiView = null;
    checkBoxXiView.setOnClickListener(null);
    checkBoxXiView = null;
    checkBoxKuanView.setOnClickListener(null);
    checkBoxKuanView = null;

    this.target = null;
  }
}
