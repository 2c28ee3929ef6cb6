/*
 * Binds the four view fields of ClassifyAdapter.ViewHolder: the root layout, the recommend icon,
 * the name text and the ShopCircleView count badge. Each field is looked up by id under source and
 * must exist with the given type; unbind clears the target and each field, and a second call
 * throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class ClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyAdapter.ViewHolder target;

  @UiThread
  public ClassifyAdapter$ViewHolder_ViewBinding(ClassifyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.tuijianIv = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'tuijianIv'", ImageView.class);
    target.classifyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'classifyNameTv'", TextView.class);
    // The view with this id must be a ShopCircleView, or the typed lookup fails when the row is
    // bound.
    target.shopCircleView = Utils.findRequiredViewAsType(source, R.id.shopNum_view, "field 'shopCircleView'", ShopCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.tuijianIv = null;
    target.classifyNameTv = null;
    target.shopCircleView = null;
  }
}
