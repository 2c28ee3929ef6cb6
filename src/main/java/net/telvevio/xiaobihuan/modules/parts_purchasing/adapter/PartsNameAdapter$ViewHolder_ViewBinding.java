/*
 * Binds the two text views of a PartsNameAdapter.ViewHolder: tvProverb, which shows the alias, and
 * tvOfficialName, which shows timer_name. A missing or mistyped view fails at lookup. unbind nulls
 * both fields and throws IllegalStateException if called twice.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PartsNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartsNameAdapter.ViewHolder target;

  @UiThread
  public PartsNameAdapter$ViewHolder_ViewBinding(PartsNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvProverb = Utils.findRequiredViewAsType(source, R.id.tv_proverb, "field 'tvProverb'", TextView.class);
    target.tvOfficialName = Utils.findRequiredViewAsType(source, R.id.tv_official_name, "field 'tvOfficialName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProverb = null;
    target.tvOfficialName = null;
  }
}
