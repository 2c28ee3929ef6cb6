/*
 * Main screen with three bottom tabs and a quick-menu button. Every tab change on mTabGroup goes
 * to showTab, which hides the home and mine fragments and then shows or lazily adds the checked
 * one, so those two keep their state. The cart fragment, held by the platform fragment manager, is
 * removed on every switch and recreated only when the cart tab is chosen. Both managers use the
 * same container and look fragments up by tag, so fragments restored after recreation are found
 * again.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.fragment.PageHomeFragment;
import net.telvevio.xiaobihuan.modules.fragment.PersonalFragment;
import net.telvevio.xiaobihuan.modules.fragment.ShopCartsFragment;

/**
 * 主界面：底部三个标签（首页、购物车、我的）切换 Fragment，中间的快捷按钮打开快捷菜单。
 * 首页和我的是 support 库的 Fragment，购物车是 android.app.Fragment，各用自己的 FragmentManager。
 */
public class PageActivity extends BaseActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_CART = "cart";
    private static final String TAG_MINE = "mine";

    private RadioGroup mTabGroup;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_page);
        mTabGroup = (RadioGroup) findViewById(R.id.rg_page_tab);
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                showTab(checkedId);
            }
        });
        // 中间的快捷按钮：快速下单、常购商品、易损件、查车的菜单
        findViewById(R.id.tv_page_quick).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(PageActivity.this, ExpandButtonMenuActivity.class));
            }
        });
        // 恢复时由 RadioGroup 恢复选中项并回调 showTab
        if (savedInstanceState == null) {
            // Checking a tab fires the listener, so this first check creates the home fragment.
            mTabGroup.check(R.id.rb_page_home);
        }
        // 车身分类存到本地，选择车身分类页(SelectCarClassActivity)读取
        UQIOnLineDatabaseC.getInstance().saveCarPartsInfo(this);
    }

    // 购物车“去逛逛”和支付页“回首页”都会再次启动本页：回到首页标签
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // RadioGroup.check does nothing when home is already checked, so no fragment transaction
        // runs in that case.
        mTabGroup.check(R.id.rb_page_home);
    }

    private void showTab(int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment home = fm.findFragmentByTag(TAG_HOME);
        Fragment mine = fm.findFragmentByTag(TAG_MINE);
        // Hiding both first means at most one support fragment is visible after the transaction.
        if (home != null) ft.hide(home);
        if (mine != null) ft.hide(mine);

        // 购物车每次进入都重建，这样其它页面加入的商品能显示出来
        android.app.FragmentManager appFm = getFragmentManager();
        android.app.FragmentTransaction appFt = appFm.beginTransaction();
        android.app.Fragment cart = appFm.findFragmentByTag(TAG_CART);
        if (cart != null) appFt.remove(cart);
        if (checkedId == R.id.rb_page_cart) {
            appFt.add(R.id.fl_page_content, new ShopCartsFragment(), TAG_CART);
        }
        // Committed immediately, so the cart change is complete before the support transaction;
        // allowing state loss lets switches run even after state has been saved, e.g. when called
        // from onNewIntent.
        appFt.commitNowAllowingStateLoss();

        if (checkedId == R.id.rb_page_home) {
            // Home and mine are created once and afterwards only shown or hidden.
            if (home == null) {
                ft.add(R.id.fl_page_content, new PageHomeFragment(), TAG_HOME);
            } else {
                ft.show(home);
            }
        } else if (checkedId == R.id.rb_page_mine) {
            if (mine == null) {
                ft.add(R.id.fl_page_content, new PersonalFragment(), TAG_MINE);
            } else {
                ft.show(mine);
            }
        }
        ft.commitNowAllowingStateLoss();
    }
}
