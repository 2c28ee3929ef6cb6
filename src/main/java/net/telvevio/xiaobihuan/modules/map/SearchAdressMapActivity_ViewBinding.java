/*
 * Connects SearchAdressMapActivity to its layout. The constructor looks up the toolbar, search
 * text, city switch and list by id and stores them in the activity's fields. It also attaches
 * click listeners that call onClickSwithCity, onClickDele and onClick. The three clickable views
 * are kept in fields so unbind can detach their listeners and clear every binding.
 */
package net.telvevio.xiaobihuan.modules.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchAdressMapActivity_ViewBinding implements Unbinder {
  private SearchAdressMapActivity target;

  private View view2131296924;

  private View view2131296396;

  private View view2131297773;

  @UiThread
  public SearchAdressMapActivity_ViewBinding(SearchAdressMapActivity target) {
    // When no root view is given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAdressMapActivity_ViewBinding(final SearchAdressMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // description names the field or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'mSearchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_city, "field 'switchCityTv' and method 'onClickSwithCity'");
    target.switchCityTv = Utils.castView(view, R.id.switch_city, "field 'switchCityTv'", TextView.class);
    view2131297773 = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a burst of
    // taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwithCity(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_logistics_info, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickDele'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDele(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdressMapActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSearchText = null;
    target.switchCityTv = null;
    target.mRecyclerView = null;

    view2131297773.setOnClickListener(null);
    view2131297773 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
