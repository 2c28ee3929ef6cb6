/*
 * Reaches the address map through the map menu action on my deliveries, then checks the located
 * point and a keyword search around it. open walks from the home tile to the logistics screen and
 * on to the menu item, building each screen from the intent the previous one started. One test
 * expects matches within range and the current-location row to be gone. The other expects a
 * no-result toast and an empty list.
 */
package net.telvevio.xiaobihuan.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.logistics.activity.LogisticsActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Looking up an address on the map, from my deliveries' map action: where I am, then a search nearby. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SearchAdressMapActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private static SearchAdressMapActivity open() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "物流管理");
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, Member.next(page)).setup().get();
        // clickMenuItem runs the screen's options item handling without a real menu; the intent it
        // starts opens the map.
        shadowOf(logistics).clickMenuItem(R.id.action_map);
        return Robolectric.buildActivity(SearchAdressMapActivity.class, Member.next(logistics)).setup().get();
    }

    @Test
    public void findsWhereIAmAndPlacesNearby() throws Exception {
        SearchAdressMapActivity map = open();
        View root = map.getWindow().getDecorView();
        // the located point's address first, then the places around it
        Member.shown(root, "[当前位置]天安门广场");
        // The located point's street address is reported in a toast, not in the list.
        assertTrue(ShadowToast.showedToast("北京市东城区东长安街1号附近"));

        ((TextView) map.findViewById(R.id.input_edittext)).setText("汽车");
        Member.tap(map.findViewById(R.id.btn_search));
        Member.shown(root, "东单汽车配件城");
        Member.shown(root, "北京市北京市东城区崇文门外大街8号");
        // A search replaces the list, so the current-location row no longer shows.
        assertNull(Member.find(root, "[当前位置]天安门广场"));
        // beyond five kilometres
        assertNull(Member.find(root, "木樨园汽配城"));
    }

    @Test
    public void searchFindingNothingSaysSo() throws Exception {
        SearchAdressMapActivity map = open();
        Member.shown(map.getWindow().getDecorView(), "[当前位置]天安门广场");
        ((TextView) map.findViewById(R.id.input_edittext)).setText("游乐园");
        Member.tap(map.findViewById(R.id.btn_search));
        // The toast follows the search's asynchronous reply, which is why it is polled rather than
        // read at once.
        assertTrue(Looping.idleUntil(() -> "暂无结果".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // No result leaves the list with zero items, not with stale rows from the located point.
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.rc_logistics_info)).getAdapter().getItemCount());
    }
}
