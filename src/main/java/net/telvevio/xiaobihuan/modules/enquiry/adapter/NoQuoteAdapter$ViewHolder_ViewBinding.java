/*
 * Attaches a NoQuoteAdapter.ViewHolder to its row view. The constructor looks up four TextViews by
 * id in the source view and stores them in the holder's fields, and unbind later nulls those same
 * fields. The binding keeps the holder in target, so unbind can run once; a second call finds
 * target null and throws.
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class NoQuoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoQuoteAdapter.ViewHolder target;

  @UiThread
  public NoQuoteAdapter$ViewHolder_ViewBinding(NoQuoteAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or the view there is of another type.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvQualitySource = Utils.findRequiredViewAsType(source, R.id.tv_quality_source, "field 'tvQualitySource'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoQuoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail fast instead of
    // silently repeating.
    this.target = null;

    target.tvIndex = null;
    target.tvPartName = null;
    target.tvQualitySource = null;
    target.tvNum = null;
  }
}
