/*
 * Connects the fields of InvoiceInforManagerActivity to its layout views and routes clicks to its
 * handlers. The three text buttons call onLookBigImg with the clicked view. The three image views
 * call onViewClicked with the clicked view, and the submit view calls the no-argument
 * onViewClicked. Every listener is a DebouncingOnClickListener, which ignores rapid repeat clicks.
 * Each clickable view is also kept in its own field, so unbind can remove its listener as well as
 * null the activity's fields.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InvoiceInforManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields and handlers are bound; it is null after unbind.
   */
  private InvoiceInforManagerActivity target;

  /**
   * These views are held only so unbind can detach their click listeners; the activity's own
   * fields are nulled separately.
   */
  private View oneBtnView;

  private View twoBtnView;

  private View threeBtnView;

  private View businessLicenceView;

  private View taxCertificateView;

  private View generalTaxpayerView;

  private View submitView;

  @UiThread
  public InvoiceInforManagerActivity_ViewBinding(InvoiceInforManagerActivity target) {
    // Looks views up from the window's decor view, the root that contains the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInforManagerActivity_ViewBinding(final InvoiceInforManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is first fetched as a plain View so the same object can be cast into the typed
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.one_btn, "field 'oneBtn' and method 'onLookBigImg'");
    // castView throws if the view is not a TextView, with the description naming the field.
    target.oneBtn = Utils.castView(view, R.id.one_btn, "field 'oneBtn'", TextView.class);
    oneBtnView = view;
    // The target parameter is final so the anonymous listener can call back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLookBigImg(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_btn, "field 'twoBtn' and method 'onLookBigImg'");
    target.twoBtn = Utils.castView(view, R.id.two_btn, "field 'twoBtn'", TextView.class);
    twoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLookBigImg(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_btn, "field 'threeBtn' and method 'onLookBigImg'");
    target.threeBtn = Utils.castView(view, R.id.three_btn, "field 'threeBtn'", TextView.class);
    threeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLookBigImg(clicked);
      }
    });
    // Input fields have no click handler, so a single typed lookup is enough.
    target.invTitle = Utils.findRequiredViewAsType(source, R.id.inv_title, "field 'invTitle'", EditText.class);
    target.taxRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tax_registration_number, "field 'taxRegistrationNumber'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    target.bankCode = Utils.findRequiredViewAsType(source, R.id.bank_code, "field 'bankCode'", EditText.class);
    target.registerAddress = Utils.findRequiredViewAsType(source, R.id.register_address, "field 'registerAddress'", EditText.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    // Each of the three image views passes itself to onViewClicked, so that handler must tell them
    // apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.img_business_licence_number_electronic, "field 'imgBusinessLicenceNumberElectronic' and method 'onViewClicked'");
    target.imgBusinessLicenceNumberElectronic = Utils.castView(view, R.id.img_business_licence_number_electronic, "field 'imgBusinessLicenceNumberElectronic'", ImageView.class);
    businessLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tax_registration_certificate_electronic, "field 'imgTaxRegistrationCertificateElectronic' and method 'onViewClicked'");
    target.imgTaxRegistrationCertificateElectronic = Utils.castView(view, R.id.img_tax_registration_certificate_electronic, "field 'imgTaxRegistrationCertificateElectronic'", ImageView.class);
    taxCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.general_taxpayer_electronic, "field 'imggeneralTaxpayerElectronic' and method 'onViewClicked'");
    target.imggeneralTaxpayerElectronic = Utils.castView(view, R.id.general_taxpayer_electronic, "field 'imggeneralTaxpayerElectronic'", ImageView.class);
    generalTaxpayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Submit calls the parameterless onViewClicked, unlike the three images, which pass the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Each lookup searches from source on its own, so the toolbar can be bound last.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInforManagerActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneBtn = null;
    target.twoBtn = null;
    target.threeBtn = null;
    target.invTitle = null;
    target.taxRegistrationNumber = null;
    target.bankName = null;
    target.bankCode = null;
    target.registerAddress = null;
    target.registerPhone = null;
    target.imgBusinessLicenceNumberElectronic = null;
    target.imgTaxRegistrationCertificateElectronic = null;
    target.imggeneralTaxpayerElectronic = null;
    target.tvSubmit = null;
    target.toolbar = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listeners that capture it.
    oneBtnView.setOnClickListener(null);
    oneBtnView = null;
    twoBtnView.setOnClickListener(null);
    twoBtnView = null;
    threeBtnView.setOnClickListener(null);
    threeBtnView = null;
    businessLicenceView.setOnClickListener(null);
    businessLicenceView = null;
    taxCertificateView.setOnClickListener(null);
    taxCertificateView = null;
    generalTaxpayerView.setOnClickListener(null);
    generalTaxpayerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
