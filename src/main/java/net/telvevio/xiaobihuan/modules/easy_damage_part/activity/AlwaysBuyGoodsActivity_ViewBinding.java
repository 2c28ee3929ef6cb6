/*
 * Looks up the toolbar, tab layout, list and refresh layout of an AlwaysBuyGoodsActivity by id and
 * assigns them to its fields, with no click listeners. unbind nulls those fields again and can run
 * only once per binding.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvevio.xiaobihuan.R;

/**
* <p>描述：AlwaysBuyGoodsActivity的ButterKnife绑定类</p>
* <ul>
* <li>包含 toolbar
* tablayout
* smartRefresh
* recyclerView(list data)</li>
* </ul>
*/
public class AlwaysBuyGoodsActivity_ViewBinding implements Unbinder {
  private AlwaysBuyGoodsActivity target;

  @UiThread
  public AlwaysBuyGoodsActivity_ViewBinding(AlwaysBuyGoodsActivity target) {
    // The decor view is the lookup root, so all four ids must be in the activity window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlwaysBuyGoodsActivity_ViewBinding(AlwaysBuyGoodsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
    target.alwaysBuyGoodsRv = Utils.findRequiredViewAsType(source, R.id.alwaysBuyGoodsRv, "field 'alwaysBuyGoodsRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlwaysBuyGoodsActivity target = this.target;
    // A cleared target means unbind already ran; a second call throws rather than nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mainTl = null;
    target.alwaysBuyGoodsRv = null;
    target.refreshLayout = null;
  }
}
