/*
 * Copies the four row views of a notify list item into a NotifyAdapter.ViewHolder by resource id,
 * and clears those fields again on unbind.
 */
package net.telvevio.xiaobihuan.modules.notify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NotifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyAdapter.ViewHolder target;

  @UiThread
  public NotifyAdapter$ViewHolder_ViewBinding(NotifyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the item layout
    // must contain all four views.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.nameTv = null;
    target.dateTV = null;
    target.descTV = null;
  }
}
