/*
 * Finds nine views in a row's view tree by id and stores each in the matching field of a
 * MineAddressAdapter.MineAddressViewHolder, then clears those fields again in unbind(). The
 * constructor does all the lookups at once. unbind() works only once: it nulls the stored holder,
 * so a second call finds nothing and throws.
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

public class MineAddressAdapter$MineAddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; it becomes null after unbind(), which marks the bindings as
   * cleared.
   */
  private MineAddressAdapter.MineAddressViewHolder target;

  @UiThread
  public MineAddressAdapter$MineAddressViewHolder_ViewBinding(
      MineAddressAdapter.MineAddressViewHolder target, View source) {
    this.target = target;

    // Throws when source has no view with this id or the view is not of the given class; the
    // quoted text names the field in that error.
    target.btnmoren = Utils.findRequiredViewAsType(source, R.id.btnmoren, "field 'btnmoren'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_moren = Utils.findRequiredViewAsType(source, R.id.tv_moren, "field 'tv_moren'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_editaddress = Utils.findRequiredViewAsType(source, R.id.iv_editaddress, "field 'iv_editaddress'", ImageView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder to a local and clears the field before nulling views, so any later
    // unbind() call hits the null check and throws.
    MineAddressAdapter.MineAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the holder stops pointing at this row's
    // views.
    target.btnmoren = null;
    target.btnDelete = null;
    target.iv_select = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_moren = null;
    target.tv_address = null;
    target.iv_editaddress = null;
    target.rl_item = null;
  }
}
