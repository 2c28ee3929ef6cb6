/*
 * Assigns the three views of a service list row to ServiceListAdaper.ViewHolder, and clears them
 * again on unbind so the holder no longer points at the row.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class ServiceListAdaper$ViewHolder_ViewBinding implements Unbinder {
  private ServiceListAdaper.ViewHolder target;

  @UiThread
  public ServiceListAdaper$ViewHolder_ViewBinding(ServiceListAdaper.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it, throwing when the id is missing or the view
    // has another type; the field name goes into the error message.
    target.merchanImage = Utils.findRequiredViewAsType(source, R.id.merchanImage, "field 'merchanImage'", ImageView.class);
    target.merchanNameTV = Utils.findRequiredViewAsType(source, R.id.merchanNameTV, "field 'merchanNameTV'", TextView.class);
    target.merchanDetailTV = Utils.findRequiredViewAsType(source, R.id.merchanDetailTV, "field 'merchanDetailTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListAdaper.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchanImage = null;
    target.merchanNameTV = null;
    target.merchanDetailTV = null;
  }
}
