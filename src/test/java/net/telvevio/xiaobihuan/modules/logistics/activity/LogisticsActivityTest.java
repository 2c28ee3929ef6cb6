/*
 * Opens my deliveries from the home page's tile and checks the three status tabs and their pages
 * against the stub server's two deliveries, one pending and one received. openLogistics and page
 * are package-visible because the detail and route map tests in this package call them, so a
 * change to either affects those tests too.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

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

/** My deliveries by status, from the home page's 物流管理 tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LogisticsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsMyDeliveriesByStatus() throws Exception {
        LogisticsActivity logistics = openLogistics();
        TabLayout tabs = logistics.findViewById(R.id.mainTl);
        ViewPager pager = logistics.findViewById(R.id.mainVp);
        // Tab titles get their counts from the server reply, so each is polled for up to ten
        // seconds; the all-tab count of 2 equals 1 pending plus 1 received.
        assertTrue(Looping.idleUntil(() -> "全部物流(2)".equals(String.valueOf(tabs.getTabAt(0).getText())), 10_000));
        assertTrue(Looping.idleUntil(() -> "待收物流(1)".equals(String.valueOf(tabs.getTabAt(1).getText())), 10_000));
        assertTrue(Looping.idleUntil(() -> "已收物流(1)".equals(String.valueOf(tabs.getTabAt(2).getText())), 10_000));

        View coming = page(pager, 1);
        Member.shown(coming, "YT5566778899");
        Member.shown(coming, "NGK 铱金火花塞 ILZKR7B11等4件商品");
        Member.shown(coming, "待签收");
        Member.shown(coming, "顺达汽车配件商行");
        // The received delivery must be absent from the pending page, which shows that the page
        // filters by status.
        assertNull(Member.find(coming, "SF1029384756"));

        // Taps the tab's own view to select it as a user would before its page is read.
        Member.tap(tabs.getTabAt(2).view);
        Member.shown(page(pager, 2), "SF1029384756");
        Member.shown(page(pager, 2), "已签收");
        Member.tap(tabs.getTabAt(0).view);
        Member.shown(page(pager, 0), "SF1029384756");
        Member.shown(page(pager, 0), "YT5566778899");
    }

    static LogisticsActivity openLogistics() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "物流管理");
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        Intent open = Member.next(page);
        // The tile opens the screen with recieve_status set to 1; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(1, open.getIntExtra("recieve_status", -1));
        return Robolectric.buildActivity(LogisticsActivity.class, open).setup().get();
    }

    static View page(ViewPager pager, int index) {
        // Returns the view of the fragment that the adapter's getItem gives for index; it assumes
        // a FragmentPagerAdapter and a fragment whose view already exists.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
