/*
 * Connects a SearchByCarFrameActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also wires six clickable views to
 * the activity's handler methods through debouncing click listeners. The binding keeps the
 * activity and those six clicked views so that unbind can later undo all of it. Construction needs
 * the activity's content view to exist already, and unbind may run only once.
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

public class SearchByCarFrameActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards; this is how a repeated unbind is detected.
   */
  private SearchByCarFrameActivity target;

  /**
   * Each of the six view fields below keeps one view that was given a click listener, so unbind
   * can remove exactly those listeners.
   */
  private View view2131296913;

  private View view2131296925;

  private View view2131296961;

  private View view2131296945;

  private View view2131297981;

  private View view2131296922;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * whole view tree; calling this before the layout is set makes the required lookups fail.
   */
  @UiThread
  public SearchByCarFrameActivity_ViewBinding(SearchByCarFrameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first missing id or wrong view type stops binding with
   * an exception, and fields assigned before it stay set.
   */
  @UiThread
  public SearchByCarFrameActivity_ViewBinding(final SearchByCarFrameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views that also carry a click handler are found once as a plain View. That reference is cast
    // separately for the field, and the same uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_camera_icon, "field 'ivCameraIcon' and method 'onCameraClicked'");
    target.ivCameraIcon = Utils.castView(view, R.id.iv_camera_icon, "field 'ivCameraIcon'", ImageView.class);
    view2131296913 = view;
    // The anonymous listener captures the final target parameter, so the view keeps a reference to
    // the activity until unbind clears it. The debouncing base class passes taps to doClick and
    // filters out taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked();
      }
    });
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_icon, "field 'ivDeleteIcon' and method 'onDeleteClicked'");
    target.ivDeleteIcon = Utils.castView(view, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onSearchByVin'");
    target.ivSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchByVin();
      }
    });
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.rcSearchResult = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rcSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "field 'ivMicIcon' and method 'onMicClicked'");
    target.ivMicIcon = Utils.castView(view, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    target.ll_search_result_title = Utils.findRequiredViewAsType(source, R.id.ll_search_result_title, "field 'll_search_result_title'", LinearLayout.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", ScrollView.class);
    target.ivVinImg = Utils.findRequiredViewAsType(source, R.id.iv_vin_img, "field 'ivVinImg'", ImageView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'filterOnclick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterOnclick();
      }
    });
    target.tv_none_prompt = Utils.findRequiredViewAsType(source, R.id.tv_none_prompt, "field 'tv_none_prompt'", TextView.class);
    // iv_del is bound only for its click handler, so no activity field is set for it and none is
    // nulled for it in unbind; only its listener is removed.
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onDelImg'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchByCarFrameActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // is still alive.
    target.toolbar = null;
    target.ivCameraIcon = null;
    target.etSearchInput = null;
    target.ivDeleteIcon = null;
    target.ivSearchIcon = null;
    target.tvSearchResult = null;
    target.llSearchResult = null;
    target.rcSearchResult = null;
    target.ivMicIcon = null;
    target.rootView = null;
    target.ll_search_result_title = null;
    target.sv_root_view = null;
    target.ivVinImg = null;
    target.llImg = null;
    target.tvFilter = null;
    target.tv_none_prompt = null;

    // Removing each listener breaks the view-to-activity reference that the anonymous listeners
    // captured, and each stored view is then dropped as well.
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131297981.setOnClickListener(null);
    view2131297981 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
