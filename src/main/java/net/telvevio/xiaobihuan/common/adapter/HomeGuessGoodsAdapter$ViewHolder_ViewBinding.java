/*
 * Binds the six view fields of a HomeGuessGoodsAdapter.ViewHolder to children of a row view and
 * clears them again. The constructor looks up each field by id and type. unbind sets all six
 * fields to null and may run only once for each binding.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class HomeGuessGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGuessGoodsAdapter.ViewHolder target;

  @UiThread
  public HomeGuessGoodsAdapter$ViewHolder_ViewBinding(HomeGuessGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or the view has a different
    // type; the quoted field name is used in that error message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.goodIv, "field 'goodIv'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.addShoppingCartIv = Utils.findRequiredViewAsType(source, R.id.addShoppingCartIv, "field 'addShoppingCartIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuessGoodsAdapter.ViewHolder target = this.target;
    // target is set to null on the first call, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.goodIv = null;
    target.goodName = null;
    target.priceTv = null;
    target.countTv = null;
    target.addShoppingCartIv = null;
  }
}
