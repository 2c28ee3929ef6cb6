/*
 * Wires a GoodsDetialsActivity to its layout. The constructor looks up each view by resource id in
 * source, casts it to the field's type and stores it on the activity. It then gives six views
 * click listeners that call the activity's handler methods, and keeps references to those six
 * views so unbind can detach their listeners. unbind releases every field and listener once; the
 * object cannot be reused after that.
 */
package net.telvevio.xiaobihuan.modules.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevo.view.TableView;
import com.youth.banner.Banner;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.MyScrollView;

public class GoodsDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private GoodsDetialsActivity target;

  /**
   * Each of these six fields holds one view that received a click listener, kept only so unbind
   * can remove it.
   */
  private View view2131297048;

  private View view2131297677;

  private View view2131297152;

  private View view2131297027;

  private View view2131297025;

  private View view2131297037;

  /**
   * Binds against the activity's whole window by using its decor view as the search root; the
   * content layout must already be set, or the required lookups fail.
   */
  @UiThread
  public GoodsDetialsActivity_ViewBinding(GoodsDetialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it; they call the activity
   * directly, independent of this.target.
   */
  @UiThread
  public GoodsDetialsActivity_ViewBinding(final GoodsDetialsActivity target, View source) {
    this.target = target;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException, with the quoted
    // description in its message, if the id is missing or the view has another type.
    target.llBottonLayout = Utils.findRequiredViewAsType(source, R.id.i_details_btn,
        "field 'llBottonLayout'", LinearLayout.class);

    View view;
    // contactshop is both a field and a click target, so the view is found untyped first, cast for
    // the field, and then kept in a holder for unbind.
    view = Utils.findRequiredView(source, R.id.ll_contactshop,
        "field 'contactshop' and method 'onViewClickedll_contactshop'");
    target.contactshop = Utils.castView(view, R.id.ll_contactshop, "field 'contactshop'", LinearLayout.class);
    this.view2131297048 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run the post that re-enables clicks, so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedll_contactshop();
      }
    });

    // These bindings only look views up; none of these views gets a listener here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mLLOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'mLLOne'", LinearLayout.class);
    target.mLLTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mLLTwo'", LinearLayout.class);
    target.mLLThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mLLThree'", LinearLayout.class);
    target.mLLFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'mLLFour'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    target.goodsMarkTv = Utils.findRequiredViewAsType(source, R.id.goodsMarkTv, "field 'goodsMarkTv'", TextView.class);
    target.tvTitleHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_title_horizontal, "field 'tvTitleHorizontal'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.tv_store_state = Utils.findRequiredViewAsType(source, R.id.tv_store_state, "field 'tv_store_state'", TextView.class);
    target.telephoneLl = Utils.findRequiredViewAsType(source, R.id.telephoneLl, "field 'telephoneLl'", LinearLayout.class);
    target.telephoneTv = Utils.findRequiredViewAsType(source, R.id.telephoneTv, "field 'telephoneTv'", TextView.class);
    target.ll_product_act = Utils.findRequiredViewAsType(source, R.id.ll_product_act, "field 'll_product_act'", LinearLayout.class);
    target.tvProductAct = Utils.findRequiredViewAsType(source, R.id.tv_product_act, "field 'tvProductAct'", TextView.class);
    target.common_ll_invoice = Utils.findRequiredViewAsType(source, R.id.common_ll_invoice, "field 'common_ll_invoice'", LinearLayout.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.tv_title_child_horizontal = Utils.findRequiredViewAsType(source, R.id.tv_title_child_horizontal, "field 'tv_title_child_horizontal'", TextView.class);
    // Lookup goes by id, not by field name: tvPrice is bound to common_tv_left and, on the next
    // line, tvPromtionPrice to common_tv_child.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.common_tv_left, "field 'tvPrice'", TextView.class);
    target.tvPromtionPrice = Utils.findRequiredViewAsType(source, R.id.common_tv_child, "field 'tvPromtionPrice'", TextView.class);
    target.tvStartNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_number, "field 'tvStartNumber'", TextView.class);
    target.tvCommonSend = Utils.findRequiredViewAsType(source, R.id.common_tv_sends_type, "field 'tvCommonSend'", TextView.class);
    target.tvCommonSend1 = Utils.findRequiredViewAsType(source, R.id.common_tv_sends_type1, "field 'tvCommonSend1'", TextView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", MyListView.class);
    target.ll_common = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'll_common'", LinearLayout.class);
    target.dispatchDescription1Tv = Utils.findRequiredViewAsType(source, R.id.dispatchDescription1Tv, "field 'dispatchDescription1Tv'", TextView.class);
    target.dispatchDescription2Tv = Utils.findRequiredViewAsType(source, R.id.dispatchDescription2Tv, "field 'dispatchDescription2Tv'", TextView.class);
    target.distributionLl2 = Utils.findRequiredViewAsType(source, R.id.distributionLl2, "field 'distributionLl2'", LinearLayout.class);
    target.common_tv_sends_content = Utils.findRequiredViewAsType(source, R.id.common_tv_sends_content, "field 'common_tv_sends_content'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableView'", TableView.class);
    target.applyCarTypeListView = Utils.findRequiredViewAsType(source, R.id.applyCarTypeLv, "field 'applyCarTypeListView'", MyListView.class);
    // tvNumber is typed as TextView although its id is ed_goods_number; any TextView subclass,
    // EditText included, passes the cast.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.ed_goods_number, "field 'tvNumber'", TextView.class);

    // share_img has no field; it is bound only for its click handler, and the view is kept solely
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.share_img, "method 'onViewClicked'");
    this.view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    // ll_subtraction and ll_addtion each forward to their own activity method and have no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_subtraction, "method 'onViewClickedll_subtraction'");
    this.view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedll_subtraction();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_addtion, "method 'onViewClickedll_addtion'");
    this.view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedll_addtion();
      }
    });

    // ll_add_shop_carts and ll_buy_now, like the two above, are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.ll_add_shop_carts, "method 'onViewClickedlll_add_shop_carts'");
    this.view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedlll_add_shop_carts();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_buy_now, "method 'onViewClickedllll_buy_now'");
    this.view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedllll_buy_now();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call is rejected even if a later step
    // throws.
    this.target = null;

    // Nulling every view field drops the activity's references to the views of this layout.
    target.llBottonLayout = null;
    target.contactshop = null;
    target.toolbar = null;
    target.mTablayout = null;
    target.mLLOne = null;
    target.mLLTwo = null;
    target.mLLThree = null;
    target.mLLFour = null;
    target.mScrollView = null;
    target.bannerHome = null;
    target.goodsMarkTv = null;
    target.tvTitleHorizontal = null;
    target.tvService = null;
    target.buy = null;
    target.tv_store_state = null;
    target.telephoneLl = null;
    target.telephoneTv = null;
    target.ll_product_act = null;
    target.tvProductAct = null;
    target.common_ll_invoice = null;
    target.start = null;
    target.tv_title_child_horizontal = null;
    target.tvPrice = null;
    target.tvPromtionPrice = null;
    target.tvStartNumber = null;
    target.tvCommonSend = null;
    target.tvCommonSend1 = null;
    target.goodsInfo = null;
    target.ll_common = null;
    target.dispatchDescription1Tv = null;
    target.dispatchDescription2Tv = null;
    target.distributionLl2 = null;
    target.common_tv_sends_content = null;
    target.webView = null;
    target.tableView = null;
    target.applyCarTypeListView = null;
    target.tvNumber = null;

    // Each anonymous listener captures the activity, so a listener left on a view would keep the
    // activity reachable through that view.
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
  }
}
