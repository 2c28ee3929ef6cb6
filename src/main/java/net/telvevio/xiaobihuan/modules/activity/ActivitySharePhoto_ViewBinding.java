/*
 * Binds ActivitySharePhoto's views and click handlers. The constructor looks up four required
 * views, assigns them to the activity's fields, and attaches debounced click listeners that call
 * onClick for ll_save and iv_photo_close for the close button. unbind reverses this once: it
 * clears the fields and listeners and forgets the target.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ViewPagerEx;

public class ActivitySharePhoto_ViewBinding implements Unbinder {
  private ActivitySharePhoto target;

  /**
   * Kept so unbind can detach the ll_save listener.
   */
  private View view2131297135;

  /**
   * Kept so unbind can detach the close button's listener.
   */
  private View view2131296954;

  @UiThread
  public ActivitySharePhoto_ViewBinding(ActivitySharePhoto target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySharePhoto_ViewBinding(final ActivitySharePhoto target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.vp_photos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vp_photos'", ViewPagerEx.class);
    target.tv_photo_index = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'tv_photo_index'", TextView.class);
    target.tv_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tv_photo_count'", TextView.class);
    // One lookup serves both the llSave field and its click handler.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    view2131297135 = view;
    // Debounced, so quick repeat taps on save do not each start a save thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_close, "method 'iv_photo_close'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_photo_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySharePhoto target = this.target;
    // A second call fails here, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_photos = null;
    target.tv_photo_index = null;
    target.tv_photo_count = null;
    target.llSave = null;

    // Detaching listeners drops the views' references to the activity.
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}
