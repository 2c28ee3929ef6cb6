/*
 * Binds the title text and the nested RecyclerView of a FilterDialogAdapter.ViewHolder to the
 * views of one inflated filter-group row, and clears them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class FilterDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterDialogAdapter.ViewHolder target;

  @UiThread
  public FilterDialogAdapter$ViewHolder_ViewBinding(FilterDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks the id or holds a view of a different type there, quoting the field
    // name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rcItem = Utils.findRequiredViewAsType(source, R.id.rc_item, "field 'rcItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialogAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rcItem = null;
  }
}
