/*
 * Binds the views of a PartsPurchasingActivity. The constructor finds each view by id under a root
 * view, casts it to the field's type and assigns it on the target. Nine of these views also get
 * debounced click listeners that call the target's handler methods, and those views are kept in
 * fields of this object. unbind() reverses all of it: it nulls the target's fields, removes the
 * listeners and drops the kept views. unbind() may run only once; a second call throws.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class PartsPurchasingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings are already cleared.
   */
  private PartsPurchasingActivity target;

  /**
   * The clickable views are kept here as well as on the target so unbind() can still reach them to
   * remove listeners after the target's fields are nulled.
   */
  private View llAddByNameClickView;

  private View llAddPartClickView;

  private View btnPublishClickView;

  private View llReplaceClickView;

  private View tvSupplierClickView;

  private View tvVoiceAddPartClickView;

  private View tvEpcAddPartClickView;

  private View tvPicAddPartClickView;

  private View tvAreaClickView;

  @UiThread
  public PartsPurchasingActivity_ViewBinding(PartsPurchasingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsPurchasingActivity_ViewBinding(final PartsPurchasingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, and the quoted description names the field that is reported when
    // the id is missing from the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvTitleBrand = Utils.findRequiredViewAsType(source, R.id.tv_title_brand, "field 'tvTitleBrand'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvCarDetail = Utils.findRequiredViewAsType(source, R.id.tv_car_detail, "field 'tvCarDetail'", TextView.class);
    target.llSelectedCarFrame = Utils.findRequiredViewAsType(source, R.id.ll_selected_car_frame, "field 'llSelectedCarFrame'", LinearLayout.class);
    target.llSelectCarFrame = Utils.findRequiredViewAsType(source, R.id.ll_select_car_frame, "field 'llSelectCarFrame'", LinearLayout.class);
    // The view is looked up once and used twice: cast into the field and given a listener. The
    // description therefore names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.ll_add_by_name, "field 'llAddByName' and method 'onNameClicked'");
    target.llAddByName = Utils.castView(view, R.id.ll_add_by_name, "field 'llAddByName'", LinearLayout.class);
    llAddByNameClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so the handler
    // is not run several times for one quick series of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_part, "field 'llAddPart' and method 'onAddPartClicked'");
    target.llAddPart = Utils.castView(view, R.id.ll_add_part, "field 'llAddPart'", LinearLayout.class);
    llAddPartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPartClicked();
      }
    });
    target.rcParts = Utils.findRequiredViewAsType(source, R.id.rc_parts, "field 'rcParts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onPublishClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    btnPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the name and add-part handlers, onPublishClicked receives the clicked view p0.
        target.onPublishClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replace, "field 'llReplace' and method 'onReplaceClicked'");
    target.llReplace = Utils.castView(view, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
    llReplaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tvSupplier' and method 'onViewClicked'");
    target.tvSupplier = Utils.castView(view, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    tvSupplierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The supplier view calls the no-argument onViewClicked. The voice and EPC views below
        // call the overload that takes the clicked view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_add_part, "field 'tvVoiceAddPart' and method 'onViewClicked'");
    target.tvVoiceAddPart = Utils.castView(view, R.id.tv_voice_add_part, "field 'tvVoiceAddPart'", TextView.class);
    tvVoiceAddPartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Voice and EPC both call onViewClicked(View) with the view that was clicked, so that one
        // method receives clicks from both views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_epc_add_part, "field 'tvEpcAddPart' and method 'onViewClicked'");
    target.tvEpcAddPart = Utils.castView(view, R.id.tv_epc_add_part, "field 'tvEpcAddPart'", TextView.class);
    tvEpcAddPartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_add_part, "field 'tvPicAddPart' and method 'tv_pic_add_part'");
    target.tvPicAddPart = Utils.castView(view, R.id.tv_pic_add_part, "field 'tvPicAddPart'", TextView.class);
    tvPicAddPartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler's name is tv_pic_add_part, the same as the id, and it receives the clicked
        // view.
        target.tv_pic_add_part(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onAreaClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClicked();
      }
    });
    // The invoice switch is bound as a field only; no listener is attached here.
    target.invoiceSwitch = Utils.findRequiredViewAsType(source, R.id.invoiceSwitch, "field 'invoiceSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsPurchasingActivity target = this.target;
    // A repeated unbind() fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, and the local copy is used to null the target's views below.
    this.target = null;

    target.toolbar = null;
    target.ivCar = null;
    target.tvTitleBrand = null;
    target.tvTitleType = null;
    target.tvCarDetail = null;
    target.llSelectedCarFrame = null;
    target.llSelectCarFrame = null;
    target.llAddByName = null;
    target.llAddPart = null;
    target.rcParts = null;
    target.btnPublish = null;
    target.llReplace = null;
    target.tvSupplier = null;
    target.tvVoiceAddPart = null;
    target.tvEpcAddPart = null;
    target.tvPicAddPart = null;
    target.tvArea = null;
    target.invoiceSwitch = null;

    // Each listener captures the final target, so removing it drops the view's reference to the
    // activity; the kept view is then released too.
    llAddByNameClickView.setOnClickListener(null);
    llAddByNameClickView = null;
    llAddPartClickView.setOnClickListener(null);
    llAddPartClickView = null;
    btnPublishClickView.setOnClickListener(null);
    btnPublishClickView = null;
    llReplaceClickView.setOnClickListener(null);
    llReplaceClickView = null;
    tvSupplierClickView.setOnClickListener(null);
    tvSupplierClickView = null;
    tvVoiceAddPartClickView.setOnClickListener(null);
    tvVoiceAddPartClickView = null;
    tvEpcAddPartClickView.setOnClickListener(null);
    tvEpcAddPartClickView = null;
    tvPicAddPartClickView.setOnClickListener(null);
    tvPicAddPartClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
  }
}
