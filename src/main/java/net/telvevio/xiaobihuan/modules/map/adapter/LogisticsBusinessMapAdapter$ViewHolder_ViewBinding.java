/*
 * Wires a logistics row holder to its layout: the constructor finds each required child view by
 * id, checks its type and stores it in the holder's fields, and unbind drops the held target and
 * nulls those fields so the views can be released.
 */
package net.telvevio.xiaobihuan.modules.map.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class LogisticsBusinessMapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsBusinessMapAdapter.ViewHolder target;

  @UiThread
  public LogisticsBusinessMapAdapter$ViewHolder_ViewBinding(LogisticsBusinessMapAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only describes the view in the error thrown when the id is missing
    // from the row or holds a view of another type.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, R.id.tv_store_adress, "field 'tvStoreAdress'", TextView.class);
    target.tvStoreDistense = Utils.findRequiredViewAsType(source, R.id.tv_distense, "field 'tvStoreDistense'", TextView.class);
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsBusinessMapAdapter.ViewHolder target = this.target;
    // Because the target is nulled before the fields are cleared, a second unbind fails here with
    // an exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreAdress = null;
    target.tvStoreDistense = null;
    target.mainImg = null;
  }
}
