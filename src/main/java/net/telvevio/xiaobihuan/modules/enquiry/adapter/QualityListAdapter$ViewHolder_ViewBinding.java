/*
 * Attaches a QualityListAdapter.ViewHolder to its row view. The constructor looks up the row
 * image, the name text and three ImageView icons by id and assigns them to the holder. unbind
 * nulls the same five fields and clears target, so a repeated call throws "Bindings already
 * cleared."
 */
package net.telvevio.xiaobihuan.modules.enquiry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class QualityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualityListAdapter.ViewHolder target;

  @UiThread
  public QualityListAdapter$ViewHolder_ViewBinding(QualityListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.merchanImage = Utils.findRequiredViewAsType(source, R.id.merchanImage, "field 'merchanImage'", ImageView.class);
    target.merchanNameTV = Utils.findRequiredViewAsType(source, R.id.merchanNameTV, "field 'merchanNameTV'", TextView.class);
    // telephoneLl, reportStatus and havecheak are all required to be ImageViews; any other view
    // type under these ids makes the lookup throw.
    target.telephoneLl = Utils.findRequiredViewAsType(source, R.id.telephoneLl, "field 'telephoneLl'", ImageView.class);
    target.reportStatus = Utils.findRequiredViewAsType(source, R.id.reportStatus, "field 'reportStatus'", ImageView.class);
    target.havecheak = Utils.findRequiredViewAsType(source, R.id.havecheak, "field 'havecheak'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchanImage = null;
    target.merchanNameTV = null;
    target.telephoneLl = null;
    target.reportStatus = null;
    target.havecheak = null;
  }
}
