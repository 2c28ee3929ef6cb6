/*
 * Binds a RepositoryFilterDialog. It finds three required TextViews by id under the root view and
 * assigns them to the dialog's fields. Clicks on each view go through a debouncing listener to the
 * dialog's single onViewClicked, which receives the clicked view so it can branch on its id. Each
 * view is also kept in a field here so unbind can remove its listener after the dialog's
 * references are cleared. Calling unbind a second time throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class RepositoryFilterDialog_ViewBinding implements Unbinder {
  private RepositoryFilterDialog target;

  private View view2131298164;

  private View view2131298165;

  private View view2131298166;

  @UiThread
  public RepositoryFilterDialog_ViewBinding(RepositoryFilterDialog target) {
    // Searches from the window's decor view, which holds the dialog content only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepositoryFilterDialog_ViewBinding(final RepositoryFilterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_repository_all, "field 'tvRepositoryAll' and method 'onViewClicked'");
    target.tvRepositoryAll = Utils.castView(view, R.id.tv_repository_all, "field 'tvRepositoryAll'", TextView.class);
    view2131298164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards v, the clicked view, because all three views share this one handler and it
        // switches on v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repository_self, "field 'tvRepositorySelf' and method 'onViewClicked'");
    target.tvRepositorySelf = Utils.castView(view, R.id.tv_repository_self, "field 'tvRepositorySelf'", TextView.class);
    view2131298165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repository_supplier, "field 'tvRepositorySupplier' and method 'onViewClicked'");
    target.tvRepositorySupplier = Utils.castView(view, R.id.tv_repository_supplier, "field 'tvRepositorySupplier'", TextView.class);
    view2131298166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepositoryFilterDialog target = this.target;
    // Guards against a second unbind, since the target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepositoryAll = null;
    target.tvRepositorySelf = null;
    target.tvRepositorySupplier = null;

    // Each anonymous listener captures the dialog, so removing the listeners stops these views
    // from holding a reference to it.
    view2131298164.setOnClickListener(null);
    view2131298164 = null;
    view2131298165.setOnClickListener(null);
    view2131298165 = null;
    view2131298166.setOnClickListener(null);
    view2131298166 = null;
  }
}
