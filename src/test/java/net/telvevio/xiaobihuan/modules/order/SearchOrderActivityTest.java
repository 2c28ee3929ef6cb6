/*
 * Covers order search and two order actions reachable from my orders. The search test runs a
 * keyword query and checks that a pull-down refresh repeats the same query. It then confirms the
 * found order received through its dialog and searches again to see it done and open for review.
 * The cancel test cancels the unshipped order on the all-orders page and checks that the count
 * stays at five. openMyOrders reaches the orders screen from the home tile, and confirm presses
 * the latest alert dialog's positive button and lets the main looper run.
 */
package net.telvevio.xiaobihuan.modules.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.StubServer;

/** Search my orders, confirm an order received, cancel an order, from my orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SearchOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void searchesMyOrdersAndConfirmsOneReceived() throws Exception {
        OrderActivity orders = openMyOrders();
        // The search action on the orders screen starts SearchOrderActivity, built next from that
        // intent.
        shadowOf(orders).clickMenuItem(R.id.action_search);
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, Member.next(orders)).setup().get();
        View root = search.getWindow().getDecorView();

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("顺达", true);
        Member.shown(root, "2024030614220002");
        Member.shown(root, "待收货");
        assertNull(Member.find(root, "2024030909300003"));
        // a pull-down refreshes the same search
        pullDown(search.findViewById(R.id.pull_to_listview));
        // A negative check over three seconds: the order outside the keyword must never appear
        // while the refresh runs, so the check passes only by waiting out the time.
        assertFalse(Looping.idleUntil(() -> Member.find(root, "2024030909300003") != null, 3_000));

        Member.tap(Member.shown(root, "确认收货"));
        confirm();
        assertTrue(Looping.idleUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The confirmed order leaves the awaiting-receipt results without a new search.
        assertNull(Member.find(root, "2024030614220002"));

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("顺达", true);
        Member.shown(root, "已完成");
        Member.shown(root, "评价");
    }

    /** The user's pull-down gesture, as the list reports it to its listener once released. */
    @SuppressWarnings("unchecked")
    private static void pullDown(PullToRefreshListView list) throws Exception {
        // The gesture itself is not simulated, so the list's private listener field is read by
        // reflection; if the library names it otherwise, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        // The listener is then cast to OnRefreshListener2, so the list must have been given that
        // two-way kind, and a plain one fails the cast.
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullDownToRefresh(list);
    }

    @Test
    public void cancelsAnOrderNotYetShipped() throws Exception {
        OrderActivity orders = openMyOrders();
        // Page 0 is the all-orders page, where the unshipped order shows its cancel button.
        View all = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.mainVp)).getAdapter()).getItem(0).getView();
        Member.shown(all, "待发货");
        Member.tap(Member.shown(all, "取消订单"));
        confirm();
        Member.shown(all, "已取消");
        // The order's state text changed in place, so no row still says it waits to ship.
        assertNull(Member.find(all, "待发货"));
        TabLayout tabs = orders.findViewById(R.id.mainTl);
        // Cancelling changes an order's state but not how many orders exist, so the all tab stays
        // at 5.
        assertTrue(Looping.idleUntil(() -> "全部(5)".equals(String.valueOf(tabs.getTabAt(0).getText())), 10_000));
    }

    private static OrderActivity openMyOrders() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "订单协助");
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        Intent open = Member.next(page);
        return Robolectric.buildActivity(OrderActivity.class, open).setup().get();
    }

    private static void confirm() {
        // Takes the newest alert dialog; it must be a framework android.app.AlertDialog, or the
        // cast fails.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button posted, so the resulting request and its reply are handled before
        // the caller checks them.
        Looping.idleMain();
    }
}
