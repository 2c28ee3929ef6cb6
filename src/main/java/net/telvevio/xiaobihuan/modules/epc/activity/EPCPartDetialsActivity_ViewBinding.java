/*
 * Connects EPCPartDetialsActivity's annotated view fields and click handlers to views found under
 * a given root view, and releases them again. The constructor looks up each view by id, casts it
 * into the matching field, and attaches debouncing listeners. These forward tv_clean and
 * tv_confirm to onViewClicked and show_big_img to onBigImgClick. unbind undoes all of this and may
 * run only once.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoView;

public class EPCPartDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EPCPartDetialsActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297924;

  private View view2131297930;

  private View view2131297723;

  @UiThread
  public EPCPartDetialsActivity_ViewBinding(EPCPartDetialsActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPCPartDetialsActivity_ViewBinding(final EPCPartDetialsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.picName = Utils.findRequiredViewAsType(source, R.id.pic_name, "field 'picName'", TextView.class);
    target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tv4sPrice = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 'tv4sPrice'", TextView.class);
    target.tvOem = Utils.findRequiredViewAsType(source, R.id.tv_oem, "field 'tvOem'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.partNum = Utils.findRequiredViewAsType(source, R.id.part_num, "field 'partNum'", SnappingStepper.class);
    target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    view2131297924 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so the basket cannot be cleared or
    // the purchasing screen opened twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_big_img, "method 'onBigImgClick'");
    view2131297723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EPCPartDetialsActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.toolbar = null;
    target.picName = null;
    target.areadSelectedPart = null;
    target.tvPartName = null;
    target.tv4sPrice = null;
    target.tvOem = null;
    target.tvCode = null;
    target.partNum = null;
    target.mainTl = null;
    target.mainVp = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131297924.setOnClickListener(null);
    view2131297924 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
  }
}
