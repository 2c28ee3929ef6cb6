/*
 * Shows an expandable button menu over a screen and closes itself once the user picks an action or
 * leaves. In initView the theme's activity-close animations are read first, so that the overlay's
 * shut-down listener can replay them when it finishes the activity. A tap on the outside view only
 * finishes the activity. Each menu button opens a screen through Navigate with a mode string and
 * then finishes, and one of them first empties the stored part list. onDestroy dismisses the
 * overlay if it was found.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import lt.lemonlabs.android.expandablebuttonmenu.ExpandableButtonMenu;
import lt.lemonlabs.android.expandablebuttonmenu.ExpandableMenuOverlay;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.navigate.Navigate;

public class ExpandButtonMenuActivity extends BaseActivity {
    private View outSideView;

    /**
     * Resource ids of the theme's close animations, filled in by initView; each is 0 when the
     * theme does not define it.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_expend_button_menu);
        ButterKnife.bind(this);

        // Two-step lookup: read the windowAnimationStyle resource from the theme, then read both
        // close-animation attributes from that style; each TypedArray is recycled before the next
        // is obtained.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = a.getResourceId(0, 0);
        a.recycle();
        a = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = a.getResourceId(0, 0);
        activityCloseExitAnimation = a.getResourceId(1, 0);
        a.recycle();

        // The outside tap finishes without overridePendingTransition, unlike the shut-down
        // listener below.
        outSideView = findViewById(R.id.outside_view);
        outSideView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // The overlay is stored in a field so that onDestroy can dismiss it later.
        menuOverlay = (ExpandableMenuOverlay) findViewById(R.id.button_menu);

        if (null != menuOverlay) {
            menuOverlay.getVisibility();
            menuOverlay.show();
        }
        // The shut-down listener is the path that finishes with the theme's close animations.
        menuOverlay.setShutDownListenter(shutDownListenter);
        menuOverlay.setOnMenuButtonClickListener(new ExpandableButtonMenu.OnMenuButtonClick() {
            @Override
            public void onClick(ExpandableButtonMenu.MenuButton button) {
                switch (button) {
                    // LEFT and RIGHT open the same quick-order screen and differ only in the mode
                    // string they pass.
                    case LEFT:
                        //搜索定位
                        Navigate.startQuickOrderActivity(getContext(), "target_product");
                        finish();
                        break;
                    case LEFT_TOP:
                        Navigate.startCarFrameActivity(getContext(), "easy_damage_part", "");
                        finish();
                        break;
                    case RIGHT:
                        //快速订单
                        Navigate.startQuickOrderActivity(getContext(), "quick_order");
                        finish();
                        break;
                    case RIGHT_TOP:
                        //查车
                        EPCPartDbManager.getInstance(getContext()).deleteAllList();
                        Navigate.startCarFrameActivity(getContext(), "vehicle_part", "");
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private ExpandableMenuOverlay menuOverlay;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != menuOverlay) {
            menuOverlay.dismiss();
        }
    }

    /**
     * Ignores its boolean argument and always finishes, then applies the close animations read in
     * initView.
     */
    ExpandableMenuOverlay.ShutDownListenter shutDownListenter = new ExpandableMenuOverlay.ShutDownListenter() {
        @Override
        public void shutThisWindow(boolean b) {
            finish();
            overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
        }
    };
}
