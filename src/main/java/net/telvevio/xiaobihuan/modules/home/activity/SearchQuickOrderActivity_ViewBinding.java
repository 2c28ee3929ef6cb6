/*
 * Wires SearchQuickOrderActivity's layout views into its fields and click handlers, and undoes
 * that in unbind. The constructor looks up each view under the given root and stores it on the
 * activity. For the four clickable views it also keeps its own reference and installs a
 * ButterKnife debouncing listener that forwards to the activity's method. unbind clears the
 * activity's fields, detaches each listener and drops the held views; a second call throws.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchQuickOrderActivity_ViewBinding implements Unbinder {
  private SearchQuickOrderActivity target;

  private View view2131296849;

  private View view2131297652;

  private View view2131296945;

  private View view2131298232;

  @UiThread
  public SearchQuickOrderActivity_ViewBinding(SearchQuickOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuickOrderActivity_ViewBinding(final SearchQuickOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_page_back, "field 'imgPageBack' and method 'onBackClick'");
    target.imgPageBack = Utils.castView(view, R.id.img_page_back, "field 'imgPageBack'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view.
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Both the search view and tv_submit forward to onViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", SearchView.class);
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "field 'ivMicIcon' and method 'onMicClicked'");
    target.ivMicIcon = Utils.castView(view, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    // The list and the total text get no click handler, so only the typed field is set.
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298232 = view;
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
    SearchQuickOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching a released activity.
    this.target = null;

    target.imgPageBack = null;
    target.searchView = null;
    target.ivMicIcon = null;
    target.rcGoods = null;
    target.tvCountPrice = null;
    target.tvSubmit = null;

    // Listeners are removed because each one reaches the activity through the captured target.
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131298232.setOnClickListener(null);
    view2131298232 = null;
  }
}
