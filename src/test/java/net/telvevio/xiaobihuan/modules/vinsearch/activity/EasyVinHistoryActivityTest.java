/*
 * Tests the member's wear-part VIN record list. setUp resets the stub server, opens the main
 * screen, builds EasyVinHistoryActivity from a plain intent, and checks the two starting records,
 * the newest at position 0. The tests then delete one record or clear all, waiting for the adapter
 * count to drop. Tapping a row is checked through the intent it starts.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The member's wear-part VIN records (nothing starts the screen: started as its host would); delete one, clear all, open one's wear parts. */
@RunWith(RobolectricTestRunner.class)
public class EasyVinHistoryActivityTest {
    private EasyVinHistoryActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        Member.openMainScreen();
        screen = Robolectric.buildActivity(EasyVinHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EasyVinHistoryActivity.class)).setup().get();
        list = screen.findViewById(R.id.rc_search_record);
        // the member's own records, newest first
        Member.shown(list, "一汽丰田 卡罗拉 2018款 1.2T CVT GL");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("LFMKN5BF0J3054321", ((android.widget.TextView) row(0).findViewById(R.id.tv_record_vin)).getText().toString());
    }

    private View row(int i) {
        // findViewByPosition returns null for a position that is not laid out. Only position 0 is
        // read, after the list has shown its rows.
        return list.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void deletesOneAndOpensAnotherForItsWearParts() throws Exception {
        // Once row 0 is deleted, the other record moves to position 0. That is why row(0) is
        // tapped next; its intent carries level_id L10051 and that record's name.
        Member.tap(row(0).findViewById(R.id.tv_record_del));
        assertTrue(Looping.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000));
        Member.shown(list, "一汽-大众 速腾 2018款 1.4T 舒适型");

        Member.tap(row(0));
        Intent sent = Member.next(screen);
        assertEquals(EasyDamagePartSearchActivity2.class.getName(), sent.getComponent().getClassName());
        assertEquals("L10051", sent.getStringExtra("level_id"));
        assertEquals("一汽-大众 速腾 2018款 1.4T 舒适型", sent.getStringExtra("carTypeName"));
    }

    @Test
    public void clearingAllLeavesNoRecordsAndHidesTheClearButton() throws Exception {
        // Clearing must empty the adapter and also hide tv_clean itself.
        Member.tap(screen.findViewById(R.id.tv_clean));
        assertTrue(Looping.idleUntil(() -> list.getAdapter().getItemCount() == 0, 10_000));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_clean).getVisibility());
    }
}
