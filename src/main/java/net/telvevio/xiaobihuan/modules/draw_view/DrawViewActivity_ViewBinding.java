/*
 * Looks up the drawing view, the toolbar and five text views of a DrawViewActivity in a view tree,
 * stores them in the activity's fields, and routes clicks on the five text views to the activity's
 * onViewClicked. The constructor does all lookups and wiring in one pass. unbind reverses it by
 * clearing the fields and detaching the listeners. Call unbind once after construction; a second
 * call throws.
 */
package net.telvevio.xiaobihuan.modules.draw_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byox.drawview.views.DrawView;

import net.telvevio.xiaobihuan.R;

/**
* <p>描述：DrawViewActivity的ButterKnife绑定类</p>
*/
public class DrawViewActivity_ViewBinding implements Unbinder {
  private DrawViewActivity target;

  /**
   * Keeps the tv_editor view so unbind can still reach it to remove its click listener after the
   * activity's own field has been nulled.
   */
  private View view2131297973;

  private View view2131297892;

  private View view2131298177;

  private View view2131298192;

  private View view2131297904;

  @UiThread
  public DrawViewActivity_ViewBinding(DrawViewActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id bound below must be
    // inside that window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawViewActivity_ViewBinding(final DrawViewActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field description is only used in the library's error message when the id is
    // missing or has the wrong type.
    target.drawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'drawView'", DrawView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is looked up untyped first because the same instance is needed twice: cast into the
    // activity field, and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
    target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    view2131297973 = view;
    // All five listeners call the same onViewClicked with the clicked view, so the activity must
    // tell the buttons apart by the view's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_big_image, "field 'tvBigImage' and method 'onViewClicked'");
    target.tvBigImage = Utils.castView(view, R.id.tv_big_image, "field 'tvBigImage'", TextView.class);
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131298192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297904 = view;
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
    DrawViewActivity target = this.target;
    // A null target means unbind has already run, so calling it twice fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawView = null;
    target.toolbar = null;
    target.tvEditor = null;
    target.tvBigImage = null;
    target.tvSave = null;
    target.tvSend = null;
    target.tvCancel = null;

    // Each anonymous listener captures the final target, so removing the listeners keeps the views
    // from holding on to the activity after unbinding.
    view2131297973.setOnClickListener(null);
    view2131297973 = null;
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
    view2131298192.setOnClickListener(null);
    view2131298192 = null;
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
  }
}
