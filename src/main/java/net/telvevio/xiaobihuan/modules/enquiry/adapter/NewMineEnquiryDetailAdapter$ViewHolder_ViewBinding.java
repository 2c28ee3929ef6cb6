/*
 * Binds the four view fields of a NewMineEnquiryDetailAdapter.ViewHolder, including a nested
 * RecyclerView, by id lookup with a class check in the row view, and nulls them again on unbind.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NewMineEnquiryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private NewMineEnquiryDetailAdapter.ViewHolder target;

  @UiThread
  public NewMineEnquiryDetailAdapter$ViewHolder_ViewBinding(NewMineEnquiryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
    target.tv_part_image = Utils.findRequiredViewAsType(source, R.id.tv_part_image, "field 'tv_part_image'", TextView.class);
    target.tv_part_num = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tv_part_num'", TextView.class);
    // The nested list must be a RecyclerView in the layout, or the lookup fails with an error
    // naming my_recyclerView.
    target.my_recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'my_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a repeated call stops at the
    // check below.
    NewMineEnquiryDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_part_name = null;
    target.tv_part_image = null;
    target.tv_part_num = null;
    target.my_recyclerView = null;
  }
}
