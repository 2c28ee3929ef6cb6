/*
 * Drives the delivery route map end to end against the stub server. openDelivery walks from the
 * main screen, through the home page's deliveries tile and the pending-deliveries page, to one
 * delivery's detail. The test then taps the map action, checks the id the intent carries, and
 * builds the map screen from that intent. It waits for the web view to load the route address,
 * switches to the log, and checks the log's size and order. rowOf climbs from a matched text to
 * the list row that holds it.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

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

/** A store delivery's route map and log, from its detail among my deliveries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DistributionMapActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub server before each test, so every test starts from the same data and not
        // from what an earlier test changed.
        StubServer.start().reset();
    }

    /** From the home page's deliveries tile, opens the detail of the delivery with this number. */
    private static LogisticsDetailActivity openDelivery(String number) throws InterruptedException {
        PageActivity page = Member.openMainScreen("13600136000");
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "物流管理");
        // Climbs from the matched text view to the ancestor that is a direct child of the
        // RecyclerView, so the tap goes to the whole list item rather than the inner text.
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        // Member.next(page) yields the intent the tile tap started, so the logistics screen is
        // built with the extras the home page put in.
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, Member.next(page)).setup().get();
        // Page index 1 is the pending-deliveries tab, which lists the delivery looked up here.
        View coming = LogisticsActivityTest.page((ViewPager) logistics.findViewById(R.id.mainVp), 1);
        View row = Member.shown(coming, number);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Member.tap(row);
        return Robolectric.buildActivity(LogisticsDetailActivity.class, Member.next(logistics)).setup().get();
    }

    @Test
    public void showsTheRouteAndItsLog() throws Exception {
        LogisticsDetailActivity detail = openDelivery("PS2024060400103");
        Member.tap(Member.shown(detail.getWindow().getDecorView(), "配送地图"));
        Intent open = Member.next(detail);
        // The map screen is keyed by the numeric id and not by the delivery number; the default of
        // -1 makes a missing extra fail the check.
        assertEquals(7102, open.getIntExtra("id", -1));

        DistributionMapActivity map = Robolectric.buildActivity(DistributionMapActivity.class, open).setup().get();
        WebView web = map.findViewById(R.id.wv_map);
        // The page loads asynchronously, so the check polls for up to ten seconds until the web
        // view's last loaded address carries the same id 7102.
        assertTrue(Looping.idleUntil(() -> "http://api.example/logistics/routemap?id=7102".equals(shadowOf(web).getLastLoadedUrl()), 10_000));

        // The log text is looked for only after the switch is tapped.
        Member.tap(map.findViewById(R.id.ll_switch));
        View root = map.getWindow().getDecorView();
        // newest first
        View last = Member.shown(root, "配送员周师傅已到达崇文门，预计三十分钟送达");
        Member.shown(root, "京联汽配城旗舰店已出库，配送员周师傅取货");
        RecyclerView log = map.findViewById(R.id.rc_logistics_info);
        // Three log entries in all, of which two are matched by text above.
        assertEquals(3, log.getAdapter().getItemCount());
        // Adapter position 0 proves that the newest entry is the list's first row, not merely
        // present somewhere in it.
        assertEquals(0, log.getChildAdapterPosition(rowOf(log, last)));
    }

    private static View rowOf(RecyclerView list, View v) {
        // Precondition: v lies inside list; the loop stops at list's direct child, which
        // getChildAdapterPosition needs.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
