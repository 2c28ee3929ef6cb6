/*
 * Tests the all-brands screen opened from the wear-parts home's brand row: brands grouped under
 * initials, a side letter bar, and a brand cell that starts the wear-part search for that brand.
 * The test walks from the main screen through the home to the brand list by their started Intents,
 * then builds the search from the Intent the brand cell starts and checks that brand's goods.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** All wear-part brands A–Z from the wear-parts home's brand "more"; the side bar; a brand opens its wear parts. */
@RunWith(RobolectricTestRunner.class)
public class HotPartBrandActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsAllBrandsByInitialAndSearchesOne() throws Exception {
        PageActivity page = Member.openMainScreen();
        choose(page, "快修件");
        EasyDamagePartSelectActivity wear = Robolectric.buildActivity(EasyDamagePartSelectActivity.class, Member.next(page)).setup().get();
        Member.tap(wear.findViewById(R.id.ll_hot_brand));
        HotPartBrandActivity all = Robolectric.buildActivity(HotPartBrandActivity.class, Member.next(wear)).setup().get();
        View screen = all.getWindow().getDecorView();
        Member.shown(screen, "B");
        Member.shown(screen, "博世");

        // the side bar's letter W brings its brands into view
        View bar = all.findViewById(R.id.sidrbar);
        // The touch lands in the middle of slot 22, counted from 0, of 27 equal slots down the
        // bar; for a bar 540 high, y = 22.5 × 540 / 27 = 450.
        float y = (22 + 0.5f) * bar.getHeight() / 27;
        // Only an ACTION_DOWN is dispatched, at half the bar's width, and the dialog must read W
        // straight after it.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        assertEquals("W", ((TextView) all.findViewById(R.id.dialog)).getText().toString());
        Member.shown(screen, "W");

        // a brand that is not among the recommended ones
        View cell = Member.shown(screen, "瓦尔塔");
        // Climbing from the text's view until the parent is the AdapterView gives the cell that
        // performItemClick needs, with its position from getPositionForView.
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        // idleMain lets the click's work run before the started Intent is read.
        Looping.idleMain();
        Intent sent = Member.next(all);
        // The Intent carries the brand as a serialized BandListBean; the search built from it must
        // list that brand's single good.
        assertEquals("瓦尔塔", ((BandListBean) sent.getSerializableExtra("bandListBean")).getBrand_name());
        EasyDamagePartSearchActivity search = Robolectric.buildActivity(EasyDamagePartSearchActivity.class, sent).setup().get();
        Member.shown(search.getWindow().getDecorView(), "瓦尔塔 蓄电池 20-72 12V");
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.goodsRv)).getAdapter().getItemCount());
    }
}
