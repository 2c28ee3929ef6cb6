/*
 * Butter Knife binding that fills a POI row ViewHolder's two ImageViews and two TextViews from the
 * row view, and sets them back to null on unbind. The constructor throws if any required view is
 * missing or has the wrong type. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.solderel.userregisterlibrary.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the POI row views into SelectedPoiAdressAdapter.ViewHolder.
 */
public class SelectedPoiAdressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedPoiAdressAdapter.ViewHolder target;

  @UiThread
  public SelectedPoiAdressAdapter$ViewHolder_ViewBinding(SelectedPoiAdressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.locationIconIV = Utils.findRequiredViewAsType(source, 2131492948, "field 'locationIconIV'", ImageView.class);
    target.mainImg = Utils.findRequiredViewAsType(source, 2131492957, "field 'mainImg'", ImageView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, 2131493035, "field 'tvStoreAdress'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, 2131493036, "field 'tvStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPoiAdressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind sees null and throws.
    this.target = null;

    target.locationIconIV = null;
    target.mainImg = null;
    target.tvStoreAdress = null;
    target.tvStoreName = null;
  }
}
