/*
 * Wires SupplierMapAdapter.ViewHolder fields to the four views of an item layout and clears them
 * again on unbind. Each lookup by id is required, so a missing view or one of another type throws
 * at construction, with the field's name in the message.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SupplierMapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierMapAdapter.ViewHolder target;

  @UiThread
  public SupplierMapAdapter$ViewHolder_ViewBinding(SupplierMapAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, R.id.tv_store_adress, "field 'tvStoreAdress'", TextView.class);
    target.tvStoreDistense = Utils.findRequiredViewAsType(source, R.id.tv_distense, "field 'tvStoreDistense'", TextView.class);
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierMapAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreAdress = null;
    target.tvStoreDistense = null;
    target.mainImg = null;
  }
}
