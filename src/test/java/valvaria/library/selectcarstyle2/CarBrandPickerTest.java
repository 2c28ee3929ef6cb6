/*
 * Checks the brand list of EasyDamagePartSelectCayStyleActivity, built with no intent. setUp waits
 * until StubServer's brands fill the ExpandableListView. One test filters by typing into
 * auto_search, and the other touches SideBar2 and reads which group comes to the top.
 */
package valvaria.library.selectcarstyle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import net.telvevio.xiaobihuan.Looping;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import valvaria.library.selectcarstyle2.model.bean.BrandListBean;
import valvaria.library.selectcarstyle2.view.SideBar2;

/** The car picker's brand list: grouped by letter from the data service, searched, and indexed A-Z. */
@RunWith(RobolectricTestRunner.class)
public class CarBrandPickerTest {
    private EasyDamagePartSelectCayStyleActivity picker;
    private ExpandableListView list;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        picker = Robolectric.buildActivity(EasyDamagePartSelectCayStyleActivity.class).setup().get();
        list = picker.findViewById(R.id.expandListview);
        // Groups may arrive after setup(); without this wait the group-count checks would read 0.
        assertTrue(Looping.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0, 10_000));
    }

    @Test
    public void searchKeepsOnlyMatchingBrands() throws Exception {
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        ((EditText) picker.findViewById(R.id.auto_search)).setText("宝");
        assertTrue(Looping.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1, 10_000));
        assertEquals("B", list.getExpandableListAdapter().getGroup(0));
        assertEquals("宝马", ((BrandListBean) list.getExpandableListAdapter().getChild(0, 0)).getBrandName());
    }

    @Test
    public void touchingALetterSelectsItsGroup() {
        SideBar2 bar = picker.findViewById(R.id.sidrbar2);
        // The bar is split into 27 equal bands. Band 5, counted from 0, is F, and adding 0.5 aims
        // at its middle: height × 5.5 / 27.
        float y = bar.getHeight() * (5 + 0.5f) / 27; // "F", the sixth of A-Z and #
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        Looping.idleMain();
        // The flat first visible position is turned into a packed one to read its group. F's group
        // is index 4 because the data has no E group.
        long packed = list.getExpandableListPosition(list.getFirstVisiblePosition());
        assertEquals(4, ExpandableListView.getPackedPositionGroup(packed)); // A B C D F
    }
}
