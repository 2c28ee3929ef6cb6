/*
 * Connects RemarkActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id and casts it into the matching field. The save button and mic
 * icon get debounced listeners that call onViewClicked and onMicClicked. unbind reverses all of
 * this once, clearing the fields and listeners.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  private View btnSaveView;

  private View ivMicIconView;

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcQualitySource = Utils.findRequiredViewAsType(source, R.id.rc_quality_source, "field 'rcQualitySource'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rcUploadImg = Utils.findRequiredViewAsType(source, R.id.rc_upload_img, "field 'rcUploadImg'", RecyclerView.class);
    // The save button is kept as a View so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "field 'ivMicIcon' and method 'onMicClicked'");
    target.ivMicIcon = Utils.castView(view, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    ivMicIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    // A second unbind call throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcQualitySource = null;
    target.etRemark = null;
    target.rcUploadImg = null;
    target.btnSave = null;
    target.ivMicIcon = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivMicIconView.setOnClickListener(null);
    ivMicIconView = null;
  }
}
