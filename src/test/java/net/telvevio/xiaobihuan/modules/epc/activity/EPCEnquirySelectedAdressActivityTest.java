/*
 * Tests choosing the regions for enquiries. The parts purchase screen for a car starts
 * EPCEnquirySelectedAdressActivity for a result, where a whole province and one city are ticked
 * and saved. Saving finishes the screen, and giveBack hands the result to the parts screen, whose
 * area label then shows the new count. Opening the region screen again checks that the saved
 * choice is loaded back.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.forResult;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.giveBack;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.openForCar;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The regions whose suppliers receive my enquiries, chosen from the parts purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class EPCEnquirySelectedAdressActivityTest {

    @Before
    public void setUp() throws Exception {
        // With the server reset, no regions are saved, so the area label starts at zero.
        StubServer.start().reset();
    }

    @Test
    public void choosesAProvinceAndACityAndKeepsThem() throws Exception {
        PartsPurchasingActivity parts = openForCar();
        Member.shown(parts.findViewById(R.id.tv_area), "询价区域（0)");
        Member.tap(parts.findViewById(R.id.tv_area));
        EPCEnquirySelectedAdressActivity areas = forResult(parts, EPCEnquirySelectedAdressActivity.class);
        ExpandableListView list = areas.findViewById(R.id.expand_listview);

        // all of 河南's cities, then 北京市 under 北京
        Member.tap(row(list, "河南").findViewById(R.id.check_box));
        Member.shown(areas.findViewById(R.id.tv_total_num), "已选择2个区域");
        Member.shown(row(list, "河南"), "(2)");
        // With group 0 expanded, flat position 1 is that group's first child, 北京市. Clicking it
        // adds one region: 2 + 1 = 3.
        list.expandGroup(0);
        list.performItemClick(row(list, "北京市"), 1, 0);
        Member.shown(areas.findViewById(R.id.tv_total_num), "已选择3个区域");

        Member.tap(areas.findViewById(R.id.tv_save));
        // Saving finishes the screen only after the save completes, so the toast is read after
        // waiting. The wait's result is not asserted; the toast check catches a failed save.
        Looping.idleUntil(areas::isFinishing, 10_000);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // After the result is handed back, the parts screen's label reflects the three saved
        // regions.
        giveBack(parts, areas);
        Member.shown(parts.findViewById(R.id.tv_area), "询价区域（3)");

        // opened again, the saved regions are ticked
        Member.tap(parts.findViewById(R.id.tv_area));
        EPCEnquirySelectedAdressActivity again = forResult(parts, EPCEnquirySelectedAdressActivity.class);
        // A fresh instance shows 3 again, so the selection comes back from the save rather than
        // from the finished screen.
        Member.shown(again.findViewById(R.id.tv_total_num), "已选择3个区域");
    }
}
