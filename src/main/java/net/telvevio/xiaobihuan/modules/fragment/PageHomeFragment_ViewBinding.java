/*
 * Connects PageHomeFragment to its layout. The constructor fills seven view fields by id and
 * attaches debounced click listeners that call shopCarRl and onViewClicked on the fragment. The
 * two clickable views are kept in fields so unbind can detach their listeners after clearing the
 * fragment's fields. unbind may run only once: target is set to null first, so a second call
 * throws IllegalStateException.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;

public class PageHomeFragment_ViewBinding implements Unbinder {
    private PageHomeFragment target;

    /**
     * Kept only so unbind can remove the click listener set on that view.
     */
    private View view7f080101;
    private View view7f080400;

    @UiThread
    public PageHomeFragment_ViewBinding(final PageHomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view; after each lookup it is also stored in its own field.
        View view;
        target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llHomeSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'llHomeSearch'", LinearLayout.class);

        target.rvInquirySheetQuoted = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_sheet_quoted, "field 'rvInquirySheetQuoted'", RecyclerView.class);
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
        target.guessGoodsListRv = Utils.findRequiredViewAsType(source, R.id.guessGoodsListRv, "field 'guessGoodsListRv'", RecyclerView.class);
        target.circletextviewShop = Utils.findRequiredViewAsType(source, R.id.common_num_shop, "field 'circletextviewShop'", ShopCircleView.class);
        // findRequiredView throws when the id is absent, so both clickable views must be in the
        // layout. The string names the method for that error message.
        view = Utils.findRequiredView(source, R.id.shopCarRl, "method 'shopCarRl'");
        view7f080101 = view;
        // DebouncingOnClickListener filters quick repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the final constructor parameter, not the field. A click would
                // still reach the fragment after unbind nulls this.target, which is why unbind
                // removes the listener.
                target.shopCarRl();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        view7f080400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PageHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerHome = null;
        target.rvRecommend = null;
        target.llHomeSearch = null;

        target.rvInquirySheetQuoted = null;
        target.rvTitle = null;
        target.guessGoodsListRv = null;
        target.circletextviewShop = null;

        // Removing the listeners means these views no longer hold references back to the fragment.
        view7f080101.setOnClickListener(null);
        view7f080101 = null;
        view7f080400.setOnClickListener(null);
        view7f080400 = null;
    }
}
