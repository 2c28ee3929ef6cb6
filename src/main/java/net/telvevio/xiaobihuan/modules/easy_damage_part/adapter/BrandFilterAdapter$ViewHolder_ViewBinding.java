/*
 * Binds the five view fields of BrandFilterAdapter.ViewHolder to the views of one brand row and
 * releases them again. The constructor looks up each id under source with findRequiredViewAsType,
 * which fails naming the quoted field when a view is missing or of another type. unbind drops the
 * holder reference and nulls every field, and it may run only once.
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

public class BrandFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandFilterAdapter.ViewHolder target;

  @UiThread
  public BrandFilterAdapter$ViewHolder_ViewBinding(BrandFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.overNameTv = Utils.findRequiredViewAsType(source, R.id.tv_over_name, "field 'overNameTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'imageView'", ImageView.class);
    target.ll_brand_filter = Utils.findRequiredViewAsType(source, R.id.ll_brand_filter, "field 'll_brand_filter'", LinearLayout.class);
    target.LLOver = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'LLOver'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFilterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_brand_name = null;
    target.overNameTv = null;
    target.imageView = null;
    target.ll_brand_filter = null;
    target.LLOver = null;
  }
}
