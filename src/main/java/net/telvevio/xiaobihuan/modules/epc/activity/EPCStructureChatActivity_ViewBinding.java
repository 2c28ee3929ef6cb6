/*
 * Connects the activity's annotated fields and click handlers to views. The constructor looks up
 * each required view under a root view, stores it in the target's field and attaches debounced
 * click listeners that call the target's handlers. unbind undoes all of this once and clears the
 * references on both sides.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EPCStructureChatActivity_ViewBinding implements Unbinder {
  private EPCStructureChatActivity target;

  private View imgReplaceView;
  private View tvCleanView;
  private View tvConfirmView;

  @UiThread
  public EPCStructureChatActivity_ViewBinding(EPCStructureChatActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPCStructureChatActivity_ViewBinding(final EPCStructureChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
    // img_replace is both a field and a click source, so it is looked up once as a plain view and
    // then cast.
    view = Utils.findRequiredView(source, R.id.img_replace, "field 'imgReplace' and method 'onViewClicked'");
    target.imgReplace = Utils.castView(view, R.id.img_replace, "field 'imgReplace'", ImageView.class);
    imgReplaceView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brandNameTv'", TextView.class);
    target.yearSeriesTv = Utils.findRequiredViewAsType(source, R.id.tv_series_year, "field 'yearSeriesTv'", TextView.class);
    target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
    // tv_clean and tv_confirm have no fields; only the views are kept, so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the View overload, which tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    EPCStructureChatActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer refers to the views.
    target.toolbar = null;
    target.mTablayout = null;
    target.mainVp = null;
    target.imgReplace = null;
    target.mainImg = null;
    target.brandNameTv = null;
    target.yearSeriesTv = null;
    target.areadSelectedPart = null;

    // Detaching the listeners stops the views from calling into the activity.
    imgReplaceView.setOnClickListener(null);
    imgReplaceView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
