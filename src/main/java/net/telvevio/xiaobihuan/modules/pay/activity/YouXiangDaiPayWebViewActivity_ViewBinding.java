/*
 * Looks up the pay web page activity's toolbar and web view by resource id and stores them in its
 * fields, then clears those fields on unbind; one binding serves one activity until unbind is
 * called.
 */
package net.telvevio.xiaobihuan.modules.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class YouXiangDaiPayWebViewActivity_ViewBinding implements Unbinder {
  private YouXiangDaiPayWebViewActivity target;

  @UiThread
  public YouXiangDaiPayWebViewActivity_ViewBinding(YouXiangDaiPayWebViewActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouXiangDaiPayWebViewActivity_ViewBinding(YouXiangDaiPayWebViewActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mainWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouXiangDaiPayWebViewActivity target = this.target;
    // A second unbind throws instead of passing quietly, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebView = null;
  }
}
