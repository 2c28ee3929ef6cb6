/*
 * Attaches a PictureDetailAdapter.ViewHolder to its store row. The constructor finds the store
 * name, the freight text, the customer-service icon and the nested RecyclerView by id and assigns
 * them to the holder. unbind nulls those four fields and clears target, so it can succeed only
 * once.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PictureDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PictureDetailAdapter.ViewHolder target;

  @UiThread
  public PictureDetailAdapter$ViewHolder_ViewBinding(PictureDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field it was
    // filling.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freightTv, "field 'freightTv'", TextView.class);
    target.iv_customer_service = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'iv_customer_service'", ImageView.class);
    target.my_recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'my_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_store_name = null;
    target.freightTv = null;
    target.iv_customer_service = null;
    target.my_recyclerView = null;
  }
}
