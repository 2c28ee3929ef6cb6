/*
 * Connects the two child views of an EpcSecondLevelAdapter.ViewHolder to its fields and clears
 * them again: the constructor looks up imageIv and nameTv in the row view by resource id, and
 * unbind sets both back to null.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EpcSecondLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EpcSecondLevelAdapter.ViewHolder target;

  @UiThread
  public EpcSecondLevelAdapter$ViewHolder_ViewBinding(EpcSecondLevelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpcSecondLevelAdapter.ViewHolder target = this.target;
    // unbind works only once, because target is cleared just below and a second call therefore
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.nameTv = null;
  }
}
