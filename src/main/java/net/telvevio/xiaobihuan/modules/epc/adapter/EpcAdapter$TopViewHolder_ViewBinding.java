/*
 * Looks up the single name TextView of an EpcAdapter.TopViewHolder by id under the row view and
 * stores it. unbind clears it and the target, and throws if called twice.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EpcAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private EpcAdapter.TopViewHolder target;

  @UiThread
  public EpcAdapter$TopViewHolder_ViewBinding(EpcAdapter.TopViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if name_tv is missing or is not a TextView.
    target.NameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'NameTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EpcAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NameTv = null;
  }
}
