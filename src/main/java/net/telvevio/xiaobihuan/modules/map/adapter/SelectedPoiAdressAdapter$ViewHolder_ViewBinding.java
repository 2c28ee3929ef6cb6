/*
 * Wires a selected-address row holder to its layout: the constructor finds each required child
 * view by id, checks its type and stores it in the holder, and unbind drops the target and nulls
 * every field so the views can be released.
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

public class SelectedPoiAdressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedPoiAdressAdapter.ViewHolder target;

  @UiThread
  public SelectedPoiAdressAdapter$ViewHolder_ViewBinding(SelectedPoiAdressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, R.id.tv_store_adress, "field 'tvStoreAdress'", TextView.class);
    target.locationIconIV = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'locationIconIV'", ImageView.class);
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPoiAdressAdapter.ViewHolder target = this.target;
    // Nulling the target first means a second unbind fails here with an exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreAdress = null;
    target.locationIconIV = null;
    target.mainImg = null;
  }
}
