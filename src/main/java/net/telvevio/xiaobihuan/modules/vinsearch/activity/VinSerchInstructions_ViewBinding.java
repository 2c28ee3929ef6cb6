/*
 * Looks up the toolbar inside a VinSerchInstructions screen, stores it in the activity's toolbar
 * field, and clears that field again on unbind. The one-argument constructor searches the whole
 * window's decor view.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

/**
 * Binds the toolbar of VinSerchInstructions.
 */
public class VinSerchInstructions_ViewBinding implements Unbinder {
  private VinSerchInstructions target;

  @UiThread
  public VinSerchInstructions_ViewBinding(VinSerchInstructions target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinSerchInstructions_ViewBinding(VinSerchInstructions target, View source) {
    this.target = target;

    // Fails with an exception naming the toolbar field when the id is missing or the view is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinSerchInstructions target = this.target;
    // unbind may run only once: a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
