/*
 * Binds the activity's toolbar and three text views from a root view and sends clicks on the text
 * views to the activity methods of the same names. Each clickable view is kept in a field so
 * unbind can detach its listener. unbind clears the activity's fields and throws if the bindings
 * are already cleared.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class GoodsQueryActivity_ViewBinding implements Unbinder {
  private GoodsQueryActivity target;

  private View view2131297243;

  private View view2131297622;

  private View view2131298288;

  @UiThread
  public GoodsQueryActivity_ViewBinding(GoodsQueryActivity target) {
    // Searches the whole window, so the content layout must already be set or the required views
    // are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsQueryActivity_ViewBinding(final GoodsQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent from the layout, so all four views must be
    // present.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.modelTv, "field 'modelTv' and method 'modelTv'");
    target.modelTv = Utils.castView(view, R.id.modelTv, "field 'modelTv'", TextView.class);
    view2131297243 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanTv, "field 'scanTv' and method 'scanTv'");
    target.scanTv = Utils.castView(view, R.id.scanTv, "field 'scanTv'", TextView.class);
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTv, "field 'typeTv' and method 'typeTv'");
    target.typeTv = Utils.castView(view, R.id.typeTv, "field 'typeTv'", TextView.class);
    view2131298288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.toolbar = null;
    target.modelTv = null;
    target.scanTv = null;
    target.typeTv = null;

    // Listeners are removed through the stored views, because the activity's fields were nulled
    // above.
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131298288.setOnClickListener(null);
    view2131298288 = null;
  }
}
