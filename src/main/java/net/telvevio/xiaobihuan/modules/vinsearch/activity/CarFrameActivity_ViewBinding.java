/*
 * Wires CarFrameActivity's fields to views in its layout and attaches click listeners that call
 * its handler methods, then undoes both in unbind. Most clickable views map to a handler of their
 * own. leftRode, bigbutton, smallbutton and rightRode all call phoneDebig, and phonetake,
 * phoneselect, takeVinNumber and tishi all call phoneTake; these two handlers receive the tapped
 * view so they can tell the sources apart. Each clickable view is also kept in a numbered field so
 * unbind can detach its listener. Construction needs the activity's layout in place, and unbind
 * may run only once.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

import uk.co.senab.photoview.PhotoView;

public class CarFrameActivity_ViewBinding implements Unbinder {
  private CarFrameActivity target;

  /**
   * Each numbered field holds one clickable view and exists so unbind can clear that view's
   * listener. The activity's own fields cannot serve for this, because unbind nulls them first.
   */
  private View view2131296922;

  private View view2131296380;

  private View view2131296913;

  private View view2131296925;

  private View view2131296961;

  private View view2131296945;

  private View view2131298187;

  private View view2131296998;

  private View view2131296350;

  private View view2131297729;

  private View view2131297508;

  private View view2131297363;

  private View view2131297362;

  private View view2131297781;

  private View view2131297820;

  /**
   * Binds against the window's decor view, so the activity's content view must be set first.
   */
  @UiThread
  public CarFrameActivity_ViewBinding(CarFrameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw if a required id is absent or has the wrong type; the quoted text names the
   * field and handler for that error message.
   */
  @UiThread
  public CarFrameActivity_ViewBinding(final CarFrameActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so each result is copied into its own numbered field
    // before the next lookup overwrites it.
    View view;
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'tvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onDelImg'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131296922 = view;
    // The listener captures the constructor's target, not this.target, so nulling the field in
    // unbind would not stop it; unbind removes the listener itself. Like every listener here it is
    // debounced, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelImg();
      }
    });
    // The same button id as on the detail screen, but here taps go to onPartsPurchase.
    view = Utils.findRequiredView(source, R.id.btn_go_parts_purchase, "field 'btnGoPartsPurchase' and method 'onPartsPurchase'");
    target.btnGoPartsPurchase = Utils.castView(view, R.id.btn_go_parts_purchase, "field 'btnGoPartsPurchase'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartsPurchase();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Camera icon taps go to onCameraClicked; the delete, search and mic icons below follow the
    // same pattern, each with its own handler.
    view = Utils.findRequiredView(source, R.id.iv_camera_icon, "field 'ivCameraIcon' and method 'onCameraClicked'");
    target.ivCameraIcon = Utils.castView(view, R.id.iv_camera_icon, "field 'ivCameraIcon'", ImageView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked();
      }
    });
    // The input field and the result views below get no listeners here, so they need no numbered
    // field.
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_icon, "field 'ivDeleteIcon' and method 'onDeleteClicked'");
    target.ivDeleteIcon = Utils.castView(view, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onSearchByVin'");
    target.ivSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchByVin();
      }
    });
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.rv_result_tab = Utils.findRequiredViewAsType(source, R.id.rv_result_tab, "field 'rv_result_tab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_mic_icon, "field 'ivMicIcon' and method 'onMicClicked'");
    target.ivMicIcon = Utils.castView(view, R.id.iv_mic_icon, "field 'ivMicIcon'", ImageView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", ScrollView.class);
    target.ivVinImg = Utils.findRequiredViewAsType(source, R.id.iv_vin_img, "field 'ivVinImg'", ImageView.class);
    // PhotoView comes from the uk.co.senab photoview library and is found and cast like any other
    // view.
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoview'", PhotoView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tv_none_prompt = Utils.findRequiredViewAsType(source, R.id.tv_none_prompt, "field 'tv_none_prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_car, "field 'tv_select_car' and method 'selectCar'");
    target.tv_select_car = Utils.castView(view, R.id.tv_select_car, "field 'tv_select_car'", TextView.class);
    view2131298187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCar();
      }
    });
    target.tv_result_count = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tv_result_count'", TextView.class);
    target.vp_result_detail = Utils.findRequiredViewAsType(source, R.id.vp_result_detail, "field 'vp_result_detail'", ViewPager.class);
    // First of four views sharing phoneDebig; each listener passes its own view as p0, so the
    // handler can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.leftRode, "field 'leftRode' and method 'phoneDebig'");
    target.leftRode = Utils.castView(view, R.id.leftRode, "field 'leftRode'", ImageView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneDebig(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bigbutton, "field 'bigbutton' and method 'phoneDebig'");
    target.bigbutton = Utils.castView(view, R.id.bigbutton, "field 'bigbutton'", ImageView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneDebig(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smallbutton, "field 'smallbutton' and method 'phoneDebig'");
    target.smallbutton = Utils.castView(view, R.id.smallbutton, "field 'smallbutton'", ImageView.class);
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneDebig(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightRode, "field 'rightRode' and method 'phoneDebig'");
    target.rightRode = Utils.castView(view, R.id.rightRode, "field 'rightRode'", ImageView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneDebig(p0);
      }
    });
    // First of four views sharing phoneTake, including the tishi text view further down; again the
    // tapped view is passed in.
    view = Utils.findRequiredView(source, R.id.phonetake, "field 'phonetake' and method 'phoneTake'");
    target.phonetake = Utils.castView(view, R.id.phonetake, "field 'phonetake'", ImageView.class);
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTake(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneselect, "field 'phoneselect' and method 'phoneTake'");
    target.phoneselect = Utils.castView(view, R.id.phoneselect, "field 'phoneselect'", ImageView.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTake(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takeVinNumber, "field 'takeVinNumber' and method 'phoneTake'");
    target.takeVinNumber = Utils.castView(view, R.id.takeVinNumber, "field 'takeVinNumber'", ImageView.class);
    view2131297781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTake(p0);
      }
    });
    // These two containers are bound for the activity's use only, with no listener, so they have
    // no numbered field.
    target.selectImageBack = Utils.findRequiredViewAsType(source, R.id.selectImageBack, "field 'selectImageBack'", RelativeLayout.class);
    target.takeVinNumberBack = Utils.findRequiredViewAsType(source, R.id.takeVinNumberBack, "field 'takeVinNumberBack'", RelativeLayout.class);
    // tishi is a TextView, unlike the other phoneTake sources, which are ImageViews; the handler
    // receives it as a plain View.
    view = Utils.findRequiredView(source, R.id.tishi, "field 'tishi' and method 'phoneTake'");
    target.tishi = Utils.castView(view, R.id.tishi, "field 'tishi'", TextView.class);
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTake(p0);
      }
    });
  }

  /**
   * Clears every bound field, then detaches each stored listener; a second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarFrameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.tvPlate = null;
    target.tvImgHint = null;
    target.ivDel = null;
    target.btnGoPartsPurchase = null;
    target.toolbar = null;
    target.ivCameraIcon = null;
    target.etSearchInput = null;
    target.ivDeleteIcon = null;
    target.ivSearchIcon = null;
    target.llSearchResult = null;
    target.rv_result_tab = null;
    target.ivMicIcon = null;
    target.rootView = null;
    target.sv_root_view = null;
    target.ivVinImg = null;
    target.photoview = null;
    target.llImg = null;
    target.tv_none_prompt = null;
    target.tv_select_car = null;
    target.tv_result_count = null;
    target.vp_result_detail = null;
    target.leftRode = null;
    target.bigbutton = null;
    target.smallbutton = null;
    target.rightRode = null;
    target.phonetake = null;
    target.phoneselect = null;
    target.takeVinNumber = null;
    target.selectImageBack = null;
    target.takeVinNumberBack = null;
    target.tishi = null;

    // Detaching goes through the stored views because the activity fields were just nulled. Each
    // listener still holds the target, so one left attached would keep the activity reachable from
    // its view.
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131298187.setOnClickListener(null);
    view2131298187 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297781.setOnClickListener(null);
    view2131297781 = null;
    // Last stored view: a new clickable binding needs a matching field, a constructor assignment
    // and a detach line here, or its listener stays attached after unbind.
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
  }
}
