/*
 * Connects a GoodsAdapter.ViewHolder to the eleven views inside one inflated item row, and later
 * disconnects them. The constructor looks up each view by id in source and stores it into the
 * matching holder field. unbind clears the same fields, so the holder no longer keeps those views
 * reachable.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import net.telvevio.xiaobihuan.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.ViewHolder target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from source, or the view is not of the given
    // class, Utils.findRequiredViewAsType fails and puts the quoted field description in its
    // message. A layout missing one of these ids therefore fails at bind time rather than leaving
    // a null field behind.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.goodIv, "field 'goodIv'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.oldPriceTv, "field 'oldPriceTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.addShoppingCartIv = Utils.findRequiredViewAsType(source, R.id.addShoppingCartIv, "field 'addShoppingCartIv'", ImageView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.rangeTv = Utils.findRequiredViewAsType(source, R.id.rangeTv, "field 'rangeTv'", TextView.class);
    target.originTv = Utils.findRequiredViewAsType(source, R.id.originTv, "field 'originTv'", TextView.class);
    target.timelinessTv = Utils.findRequiredViewAsType(source, R.id.timelinessTv, "field 'timelinessTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null. The local copy lets the
    // fields still be cleared after the stored reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.goodIv = null;
    target.goodName = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.shopNameTv = null;
    target.addShoppingCartIv = null;
    target.tagFlowLayout = null;
    target.rangeTv = null;
    target.originTv = null;
    target.timelinessTv = null;
  }
}
