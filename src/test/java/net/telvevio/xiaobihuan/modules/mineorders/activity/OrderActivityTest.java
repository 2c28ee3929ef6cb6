/*
 * Opens my orders from the home page's tile and checks that the tile asks for order type 0. It
 * then checks that the tab titles carry the server's counts: five in all, one awaiting receipt and
 * three done. Next it reads pager pages by index to see which orders each state lists. page reads
 * a fragment's view straight from the adapter.
 */
package net.telvevio.xiaobihuan.modules.mineorders.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** My orders by state, opened from the home page's 订单协助 tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsMyOrdersByState() throws Exception {
        PageActivity page = Member.openMainScreen();
        View home = page.getSupportFragmentManager().findFragmentByTag("home").getView();
        View tile = Member.shown(home, "订单协助");
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        Intent open = Member.next(page);
        // The default of -1 makes a missing ordertype extra fail the check.
        assertEquals(0, open.getIntExtra("ordertype", -1));

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, open).setup().get();
        TabLayout tabs = orders.findViewById(R.id.mainTl);
        // Counts arrive asynchronously and are polled; tab 3 is awaiting receipt and tab 4 is
        // done, while the tabs in between are not checked.
        assertTrue(Looping.idleUntil(() -> "全部(5)".equals(String.valueOf(tabs.getTabAt(0).getText())), 10_000));
        assertTrue(Looping.idleUntil(() -> "待收货(1)".equals(String.valueOf(tabs.getTabAt(3).getText())), 10_000));
        assertTrue(Looping.idleUntil(() -> "已完成(3)".equals(String.valueOf(tabs.getTabAt(4).getText())), 10_000));

        ViewPager pager = orders.findViewById(R.id.mainVp);
        View all = page(pager, 0);
        Member.shown(all, "2024030909300003");
        Member.shown(all, "待发货");
        Member.shown(all, "2024030614220002");

        // Selects the tab through its own view before that page is read.
        Member.tap(tabs.getTabAt(3).view);
        View receiving = page(pager, 3);
        Member.shown(receiving, "2024030614220002");
        Member.shown(receiving, "顺达汽车配件商行");
        Member.shown(receiving, "共计4件商品");
        // The order still waiting to ship must not appear among those awaiting receipt.
        assertNull(Member.find(receiving, "2024030909300003"));
        Member.tap(tabs.getTabAt(4).view);
        Member.shown(page(pager, 4), "2024030210010001");
    }

    private static View page(ViewPager pager, int index) {
        // Assumes a FragmentPagerAdapter whose fragment for index has already created its view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
