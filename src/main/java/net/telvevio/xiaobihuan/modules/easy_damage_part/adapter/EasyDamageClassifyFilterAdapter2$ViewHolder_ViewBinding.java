/*
 * Binds the name text, icon and background layout fields of
 * EasyDamageClassifyFilterAdapter2.ViewHolder to views found by id under source, each of which
 * must exist with the stated type. unbind clears target first and then the three fields, so
 * calling it twice throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class EasyDamageClassifyFilterAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private EasyDamageClassifyFilterAdapter2.ViewHolder target;

  @UiThread
  public EasyDamageClassifyFilterAdapter2$ViewHolder_ViewBinding(
      EasyDamageClassifyFilterAdapter2.ViewHolder target, View source) {
    this.target = target;

    // The ids match those bound for EasyDamageClassifyFilterAdapter, since both adapters inflate
    // easy_damage_classify_filter_item.
    target.tv_classify_name = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tv_classify_name'", TextView.class);
    target.iv_classify_icon = Utils.findRequiredViewAsType(source, R.id.iv_classify_icon, "field 'iv_classify_icon'", ImageView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyDamageClassifyFilterAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_classify_name = null;
    target.iv_classify_icon = null;
    target.llLayout = null;
  }
}
