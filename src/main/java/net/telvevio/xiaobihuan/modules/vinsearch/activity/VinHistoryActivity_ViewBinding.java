/*
 * Connects a VinHistoryActivity to its layout by looking up each required view by id and storing
 * it in the activity's fields. Taps on the delete and search icons are routed to onDeleteClicked
 * and onSearchClicked through debouncing listeners. The binding keeps those two views and the
 * activity so that unbind can null every field and detach both listeners. A second call to unbind
 * throws.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class VinHistoryActivity_ViewBinding implements Unbinder {
  private VinHistoryActivity target;

  /**
   * The two views that were given click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131296925;

  private View view2131296961;

  /**
   * Uses the decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public VinHistoryActivity_ViewBinding(VinHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinHistoryActivity_ViewBinding(final VinHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views without a click handler are found and cast in one step; a missing id or wrong type
    // throws and stops binding at that point.
    target.ivCameraIcon = Utils.findRequiredViewAsType(source, R.id.iv_camera_icon, "field 'ivCameraIcon'", ImageView.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    target.ivMicIcon = Utils.findRequiredViewAsType(source, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    // The camera and mic icons get no listener in this binding; only the delete and search icons
    // are clickable through it.
    view = Utils.findRequiredView(source, R.id.iv_delete_icon, "field 'ivDeleteIcon' and method 'onDeleteClicked'");
    target.ivDeleteIcon = Utils.castView(view, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onSearchClicked'");
    target.ivSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.rcSearchRecord = Utils.findRequiredViewAsType(source, R.id.rc_search_record, "field 'rcSearchRecord'", RecyclerView.class);
    target.llVinRecord = Utils.findRequiredViewAsType(source, R.id.ll_vin_record, "field 'llVinRecord'", LinearLayout.class);
    target.svRootView = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'svRootView'", ScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinHistoryActivity target = this.target;
    // target also serves as the flag showing the binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivCameraIcon = null;
    target.etSearchInput = null;
    target.ivMicIcon = null;
    target.ivDeleteIcon = null;
    target.ivSearchIcon = null;
    target.tvClean = null;
    target.rcSearchRecord = null;
    target.llVinRecord = null;
    target.svRootView = null;
    target.rootLayout = null;

    // Detaching each listener drops the activity reference it captured.
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
