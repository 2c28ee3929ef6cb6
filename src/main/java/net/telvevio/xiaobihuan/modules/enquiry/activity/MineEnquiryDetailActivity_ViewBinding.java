/*
 * Connects MineEnquiryDetailActivity to its layout. The constructor looks up each view by id and
 * stores it in the matching activity field. For eight views it also installs a debouncing click
 * listener that forwards to an activity method. Each clickable view is also kept in a private
 * field here, so unbind can remove its listener after clearing the activity's fields. Two pairs of
 * views share a handler that receives the clicked view, so those handlers must tell the views
 * apart by the view passed in.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class MineEnquiryDetailActivity_ViewBinding implements Unbinder {
  private MineEnquiryDetailActivity target;

  /**
   * Views holding a click listener from this class, kept so unbind can detach exactly those
   * listeners, including reorderTv, which has no activity field.
   */
  private View ivInvisibleBoundView;
  private View tvListTitleBoundView;
  private View tvSubmitBoundView;
  private View closeButtonBoundView;
  private View llQualityBoundView;
  private View llSupplierBoundView;
  private View rlEnquiryImgStrBoundView;
  private View reorderTvBoundView;

  @UiThread
  public MineEnquiryDetailActivity_ViewBinding(MineEnquiryDetailActivity target) {
    // With no source view, the window's decor view is searched, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineEnquiryDetailActivity_ViewBinding(final MineEnquiryDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, remembered in a bound-view
    // field and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'onViewClicked'");
    target.ivInvisible = Utils.castView(view, R.id.iv_invisible, "field 'ivInvisible'", ImageView.class);
    ivInvisibleBoundView = view;
    // DebouncingOnClickListener drops a click that arrives before a shared flag is reset on the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view because onViewClicked also serves tvListTitle.
        target.onViewClicked(p0);
      }
    });
    target.llEnquiryHint = Utils.findRequiredViewAsType(source, R.id.ll_enquiry_hint, "field 'llEnquiryHint'", LinearLayout.class);
    target.tvEnquiryId = Utils.findRequiredViewAsType(source, R.id.tv_enquiry_id, "field 'tvEnquiryId'", TextView.class);
    // The field name differs from the id here: imgMainview is bound to R.id.iv_car_icon.
    target.imgMainview = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'imgMainview'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    target.tvModelInfo = Utils.findRequiredViewAsType(source, R.id.tv_model_info, "field 'tvModelInfo'", TextView.class);
    target.tvPartsInfo = Utils.findRequiredViewAsType(source, R.id.tv_parts_info, "field 'tvPartsInfo'", TextView.class);
    target.tvCtime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tvCtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle' and method 'onViewClicked'");
    target.tvListTitle = Utils.castView(view, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    tvListTitleBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.byPartLl = Utils.findRequiredViewAsType(source, R.id.byPartLl, "field 'byPartLl'", LinearLayout.class);
    target.rcEnquiry = Utils.findRequiredViewAsType(source, R.id.rc_enquiry, "field 'rcEnquiry'", RecyclerView.class);
    target.freightRv = Utils.findRequiredViewAsType(source, R.id.freightRv, "field 'freightRv'", RecyclerView.class);
    target.rcEnquiryParts = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_parts, "field 'rcEnquiryParts'", RecyclerView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    // tv_submit and close_button take no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'tv_submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "field 'close_button' and method 'close_button'");
    target.close_button = Utils.castView(view, R.id.close_button, "field 'close_button'", TextView.class);
    closeButtonBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_button();
      }
    });
    target.tvQuoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_quote_title, "field 'tvQuoteTitle'", TextView.class);
    target.tv_license_plate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tv_license_plate'", TextView.class);
    target.ll_out_quality = Utils.findRequiredViewAsType(source, R.id.ll_out_quality, "field 'll_out_quality'", LinearLayout.class);
    // llQuality and llSupplier both go to onViewClickd, which receives the clicked view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.ll_quality, "field 'llQuality' and method 'onViewClickd'");
    target.llQuality = Utils.castView(view, R.id.ll_quality, "field 'llQuality'", LinearLayout.class);
    llQualityBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "field 'llSupplier' and method 'onViewClickd'");
    target.llSupplier = Utils.castView(view, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    llSupplierBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickd(p0);
      }
    });
    // rl_enquiry_img_str is both the field name and the name of the no-argument click handler.
    view = Utils.findRequiredView(source, R.id.rl_enquiry_img_str, "field 'rl_enquiry_img_str' and method 'rl_enquiry_img_str'");
    target.rl_enquiry_img_str = Utils.castView(view, R.id.rl_enquiry_img_str, "field 'rl_enquiry_img_str'", RelativeLayout.class);
    rlEnquiryImgStrBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_enquiry_img_str();
      }
    });
    target.rc_enquiry_picture = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_picture, "field 'rc_enquiry_picture'", RecyclerView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    // qualityTV and supplierTV are bound to tv_quality and tv_supplier, which are different ids
    // from the clickable ll_quality and ll_supplier rows above.
    target.qualityTV = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'qualityTV'", TextView.class);
    target.supplierTV = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'supplierTV'", TextView.class);
    target.isInvoiceTv = Utils.findRequiredViewAsType(source, R.id.isInvoiceTv, "field 'isInvoiceTv'", TextView.class);
    // reorderTv only gets a click listener and no activity field is assigned, so its view is
    // reachable only through reorderTvBoundView.
    view = Utils.findRequiredView(source, R.id.reorderTv, "method 'reorderTv'");
    reorderTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reorderTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEnquiryDetailActivity target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer holds the views after unbinding.
    target.toolbar = null;
    target.ivInvisible = null;
    target.llEnquiryHint = null;
    target.tvEnquiryId = null;
    target.imgMainview = null;
    target.tvBrandName = null;
    target.stateIv = null;
    target.tvModelInfo = null;
    target.tvPartsInfo = null;
    target.tvCtime = null;
    target.tvListTitle = null;
    target.byPartLl = null;
    target.rcEnquiry = null;
    target.freightRv = null;
    target.rcEnquiryParts = null;
    target.tvCountPrice = null;
    target.tvSubmit = null;
    target.close_button = null;
    target.tvQuoteTitle = null;
    target.tv_license_plate = null;
    target.ll_out_quality = null;
    target.llQuality = null;
    target.llSupplier = null;
    target.rl_enquiry_img_str = null;
    target.rc_enquiry_picture = null;
    target.ll_submit = null;
    target.qualityTV = null;
    target.supplierTV = null;
    target.isInvoiceTv = null;

    // Removing each listener also drops that listener's captured reference to the activity, so the
    // views no longer keep it reachable.
    ivInvisibleBoundView.setOnClickListener(null);
    ivInvisibleBoundView = null;
    tvListTitleBoundView.setOnClickListener(null);
    tvListTitleBoundView = null;
    tvSubmitBoundView.setOnClickListener(null);
    tvSubmitBoundView = null;
    closeButtonBoundView.setOnClickListener(null);
    closeButtonBoundView = null;
    llQualityBoundView.setOnClickListener(null);
    llQualityBoundView = null;
    llSupplierBoundView.setOnClickListener(null);
    llSupplierBoundView = null;
    rlEnquiryImgStrBoundView.setOnClickListener(null);
    rlEnquiryImgStrBoundView = null;
    reorderTvBoundView.setOnClickListener(null);
    reorderTvBoundView = null;
  }
}
