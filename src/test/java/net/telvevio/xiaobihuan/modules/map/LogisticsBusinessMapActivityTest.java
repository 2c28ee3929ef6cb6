/*
 * Starts the nearby logistics companies screen directly, switches it to its list, and checks that
 * the list holds four companies with the nearest first, leaves out a farther one, and hides the
 * search box.
 */
package net.telvevio.xiaobihuan.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The logistics companies near where I am (nothing in the app opens this screen: started as it is). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LogisticsBusinessMapActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsNearbyLogisticsCompanies() throws Exception {
        // The main screen is opened before the map screen is built with no intent.
        Member.openMainScreen();
        LogisticsBusinessMapActivity map = Robolectric.buildActivity(LogisticsBusinessMapActivity.class).setup().get();
        // The switch shows the list, whose rows are then looked up by text.
        Member.tap(map.findViewById(R.id.ll_switch));
        View root = map.getWindow().getDecorView();
        RecyclerView list = map.findViewById(R.id.rc_logistics_info);
        // nearest first, within five kilometres
        View first = Member.shown(root, "圆通速递 前门网点");
        // Climbs to the list's direct child, the only kind of view getChildAdapterPosition can
        // place.
        while (first.getParent() != list) {
            first = (View) first.getParent();
        }
        assertEquals(0, list.getChildAdapterPosition(first));
        Member.shown(root, "北京市东城区东单北大街 36 号");
        assertEquals(4, list.getAdapter().getItemCount());
        assertNull(Member.find(root, "安能物流 木樨园分拨中心"));
        // tv_search is GONE, so this screen offers no search.
        assertEquals(View.GONE, map.findViewById(R.id.tv_search).getVisibility());
    }
}
