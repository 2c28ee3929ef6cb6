/*
 * Binds the filter screen's outside view and five range buttons into the activity, and routes each
 * button's click to onViewClicked. Each button view is kept in its own field so that unbind can
 * detach its listener later. The outside view is only assigned, with no listener. unbind nulls the
 * activity's fields, removes each click listener, and throws if called a second time.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FiltrateActivity_ViewBinding implements Unbinder {
  private FiltrateActivity target;

  /**
   * Kept only so that unbind can detach the click listener from each button.
   */
  private View weekView;
  private View monthView;
  private View threeMonthView;
  private View yearView;
  private View allView;

  @UiThread
  public FiltrateActivity_ViewBinding(FiltrateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltrateActivity_ViewBinding(final FiltrateActivity target, View source) {
    this.target = target;

    // Only assigned; the activity attaches the outside-tap listener itself.
    target.outsideView = Utils.findRequiredView(source, R.id.outside_view, "field 'outsideView'");
    View view;
    // One lookup serves both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", Button.class);
    weekView = view;
    // Butter Knife's debouncing listener ignores further clicks until the first one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", Button.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three_month, "field 'btnThreeMonth' and method 'onViewClicked'");
    target.btnThreeMonth = Utils.castView(view, R.id.btn_three_month, "field 'btnThreeMonth'", Button.class);
    threeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onViewClicked'");
    target.btnYear = Utils.castView(view, R.id.btn_year, "field 'btnYear'", Button.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    allView = view;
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
    FiltrateActivity target = this.target;
    // Prevents a second unbind, which would find the view fields below already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outsideView = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.btnThreeMonth = null;
    target.btnYear = null;
    target.btnAll = null;

    // Removing the listeners stops the button views from calling into an activity whose fields are
    // now null.
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    threeMonthView.setOnClickListener(null);
    threeMonthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
