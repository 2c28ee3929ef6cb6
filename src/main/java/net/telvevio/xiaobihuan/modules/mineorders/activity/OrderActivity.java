/*
 * Shows the user's orders in five swipeable tabs, one fragment per order state, with a search
 * action in the toolbar. initEventAndData builds the fragments and a parallel title list, hands
 * both to a TabLayoutAdater on the pager and opens the tab named by the intent's "ordertype"
 * extra. Later intents that arrive through onNewIntent refresh the requested tab's fragment and
 * scroll to that tab. onMyTitleChange rewrites a tab's title with a count. The fragment fields are
 * filled only in initEventAndData, so the refresh paths depend on it having run first.
 */
package net.telvevio.xiaobihuan.modules.mineorders.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabLayoutAdater;
import net.telvevio.xiaobihuan.modules.mineorders.fragment.OrderDeliveryFragment;
import net.telvevio.xiaobihuan.modules.mineorders.fragment.OrderFragment;
import net.telvevio.xiaobihuan.modules.mineorders.fragment.OrderPaymentFragment;
import net.telvevio.xiaobihuan.modules.mineorders.fragment.OrderReceiveFragment;
import net.telvevio.xiaobihuan.modules.mineorders.fragment.OrderRefundFragment;
import net.telvevio.xiaobihuan.modules.order.SearchOrderActivity;

public class OrderActivity extends BaseActivityByGushi implements TitleChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;

    private static final String TAG = "OrderActivity";
    private OrderFragment OrderFragment = null;
    private OrderPaymentFragment paymentFragment = null;
    private OrderDeliveryFragment deliveryFragment = null;
    private OrderReceiveFragment receiveFragment = null;
    private OrderRefundFragment refundFragment = null;

    /**
     * These are parallel lists: entry i of each is the fragment and the title for tab i, matching
     * the TAB_ constants below.
     */
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    List<String> titleList = new ArrayList<>();

    TabLayoutAdater myAdater;
    /**
     * Index of the tab to show, taken from the "ordertype" extra.
     */
    private int currentItem = 0;
    @Override
    protected int getLayout() {
        return R.layout.activity_order2;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,  "我的订单");
        Bundle extras = getIntent().getExtras();
        // "ordertype" picks the opening tab, one of the TAB_ constants, and defaults to the
        // "all" tab.
        currentItem = extras != null ? extras.getInt("ordertype", TAB_ALL) : TAB_ALL;

        OrderFragment = new OrderFragment();
        paymentFragment = new OrderPaymentFragment();
        deliveryFragment = new OrderDeliveryFragment();
        receiveFragment = new OrderReceiveFragment();
        refundFragment = new OrderRefundFragment();

        fragmentList.add(OrderFragment);
        fragmentList.add(paymentFragment);
        fragmentList.add(deliveryFragment);
        fragmentList.add(receiveFragment);
        fragmentList.add(refundFragment);


        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已完成");

        // The adapter must be on the pager before setCurrentItem and setupWithViewPager, since
        // both read its page count, and the tabs are built from its page titles.
        myAdater = new TabLayoutAdater(getSupportFragmentManager(), fragmentList, titleList);
        mainVp.setAdapter(myAdater);
        mainVp.setCurrentItem(currentItem);
        // A limit of 5 with five pages keeps every page within range of any other, so all five
        // fragments stay in memory instead of being torn down during swipes.
        mainVp.setOffscreenPageLimit(5);
        mainTl.setupWithViewPager(mainVp);
    }






    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            // Refreshes all five tabs, then smooth-scrolls to the tab given by "ordertype",
            // defaulting to the all-orders tab.
            currentItem = intent.getIntExtra("ordertype", TAB_ALL);
            OrderFragment.refresh();
            paymentFragment.refresh();
            deliveryFragment.refresh();
            receiveFragment.refresh();
            refundFragment.refresh();
            mainVp.setCurrentItem(currentItem, true);
        }

    }

    @Instrumented
    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        // Only the fragment of the requested tab is reloaded, so ordertype 2 refreshes
        // deliveryFragment and opens the third tab. Values outside 0 to 4 refresh nothing, and
        // ViewPager clamps the index into its valid range.
        currentItem = intent.getIntExtra("ordertype", TAB_ALL);
        switch (currentItem) {
            case TAB_ALL:
                OrderFragment.refresh();
                break;
            case TAB_WAIT_PAY:
                paymentFragment.refresh();
                break;
            case TAB_WAIT_SEND:
                deliveryFragment.refresh();
                break;
            case TAB_WAIT_RECEIVE:
                receiveFragment.refresh();
                break;
            case TAB_FINISH:
                refundFragment.refresh();
                break;
            default:
                break;
        }

        mainVp.setCurrentItem(currentItem, true);
        super.onNewIntent(intent);
    }

    /**
     * Tab indices; each equals the position of its fragment in fragmentList and of its title in
     * titleList.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_WAIT_PAY = 1;//待付款
    public static final int TAB_WAIT_SEND = 2;//待发货
    public static final int TAB_WAIT_RECEIVE = 3;//待收货
    public static final int TAB_FINISH = 4;//已完成

    @Override
    public void onMyTitleChange(int position, String value) {
        // Replaces the title at that index with the base label plus the value, so position 1 with
        // "3" becomes "待付款(3)". An unknown position changes nothing but still triggers the notify
        // below.
        switch (position) {
            case TAB_ALL:
                titleList.set(TAB_ALL, String.format("全部(%s)", value));
                break;
            case TAB_WAIT_PAY:
                titleList.set(TAB_WAIT_PAY, String.format("待付款(%s)", value));
                break;
            case TAB_WAIT_SEND:
                titleList.set(TAB_WAIT_SEND, String.format("待发货(%s)", value));
                break;
            case TAB_WAIT_RECEIVE:
                titleList.set(TAB_WAIT_RECEIVE, String.format("待收货(%s)", value));
                break;
            case TAB_FINISH:
                titleList.set(TAB_FINISH, String.format("已完成(%s)", value));
                break;
            default:
                break;
        }
        // setupWithViewPager registered an observer on this adapter, so this notice makes the
        // TabLayout rebuild its tabs with the new titles.
        myAdater.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the search item from menu_search to the options menu.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);

        // The search item opens order search and is reported as handled, while every other item
        // goes to the base class, whose result is reported and returned.
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(getContext(), SearchOrderActivity.class));
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

}
