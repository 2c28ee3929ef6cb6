/*
 * Binds the views of InvoAdressrManagerActivity for ButterKnife. It fills the activity's eight
 * view fields from a root view and sends clicks on the delete, add and edit text views to
 * onDeleceClicked, onViewClicked and onUpdateClicked. The three clickable views are kept in fields
 * so unbind can remove their listeners after setting every view field to null.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class InvoAdressrManagerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private InvoAdressrManagerActivity target;

  private View view7f0901bf;

  private View view7f0900de;

  private View view7f090138;

  @UiThread
  public InvoAdressrManagerActivity_ViewBinding(InvoAdressrManagerActivity target) {
    // Searches from the window's decor view, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoAdressrManagerActivity_ViewBinding(final InvoAdressrManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the exception thrown if
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_delece, "field 'tvDelece' and method 'onDeleceClicked'");
    target.tvDelece = Utils.castView(view, R.id.tv_delece, "field 'tvDelece'", TextView.class);
    view7f0901bf = view;
    // Debounced so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleceClicked();
      }
    });
    target.cardViewUpdate = Utils.findRequiredViewAsType(source, R.id.card_view_update, "field 'cardViewUpdate'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The add button, which the activity shows or hides depending on whether address data exists.
    view = Utils.findRequiredView(source, R.id.tv_add_adress, "field 'tvAddAdress' and method 'onViewClicked'");
    target.tvAddAdress = Utils.castView(view, R.id.tv_add_adress, "field 'tvAddAdress'", TextView.class);
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvUpdate' and method 'onUpdateClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_edit, "field 'tvUpdate'", TextView.class);
    view7f090138 = view;
    // Edit, on tv_edit, goes to onUpdateClicked, which forwards the fetched bean.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoAdressrManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelece = null;
    target.cardViewUpdate = null;
    target.toolbar = null;
    target.tvAddAdress = null;
    target.tvUpdate = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvAdress = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
  }
}
