/*
 * Looks up the six views of an order preview row by id and assigns them to
 * SubCreateOrderPreAdapter.ViewHolder. On unbind it sets each of them to null, so the holder stops
 * referencing the row.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SubCreateOrderPreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubCreateOrderPreAdapter.ViewHolder target;

  @UiThread
  public SubCreateOrderPreAdapter$ViewHolder_ViewBinding(SubCreateOrderPreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row, and puts the field name in
    // the message so the failing view is easy to find.
    target.ivPartIcon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'ivPartIcon'", ImageView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvGoodOe = Utils.findRequiredViewAsType(source, R.id.tv_good_oe, "field 'tvGoodOe'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    // The remark is bound as an EditText, so the view behind tv_remark must be an EditText or the
    // cast check throws.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCreateOrderPreAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartIcon = null;
    target.tvPartName = null;
    target.tvGoodOe = null;
    target.tvGoodPrice = null;
    target.tvGoodNum = null;
    target.tvRemark = null;
  }
}
