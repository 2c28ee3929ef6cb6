/*
 * Walks from the "me" tab to the pre-purchase lists and into one list's contents, against a reset
 * stub server. Each screen is built from the intent the previous tap started, and row finding and
 * tapping reuse the static helpers of MyHelpBuyActivityTest, since both screens use plain
 * ListViews.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The pre-purchase lists and one list's contents, from the "me" tab (the rows are the screens' own). */
@RunWith(RobolectricTestRunner.class)
public class MyAdvanceBuyListActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void opensAListFromThePrePurchaseLists() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.ll_my_buyList));
        MyAdvanceBuyListActivity lists = Robolectric.buildActivity(MyAdvanceBuyListActivity.class,
                Screens.next(MyAdvanceBuyListActivity.class)).setup().get();
        assertEquals("预购买清单", ((TextView) lists.findViewById(R.id.common_title_name)).getText().toString());
        // The pull-to-refresh widget wraps the real ListView; the row helpers need that inner view
        // as the parent.
        ListView list = ((PullToRefreshListView) lists.findViewById(R.id.listview_buy_list)).getRefreshableView();
        // The row is found by its list code, and the quantity must appear inside that same row,
        // not elsewhere on screen.
        View second = MyHelpBuyActivityTest.row(list, "G222222");
        Member.shown(second, "x2");

        // An item click, not a tap on the row view, because the list's item listener opens the
        // detail.
        MyHelpBuyActivityTest.tapRow(second);
        MyAdvanceDetailsActivity detail = Robolectric.buildActivity(MyAdvanceDetailsActivity.class,
                Screens.next(MyAdvanceDetailsActivity.class)).setup().get();
        assertEquals("清单列表", ((TextView) detail.findViewById(R.id.common_title_name)).getText().toString());
        // The chosen list holds three entries on the server, so the detail adapter must report
        // three.
        assertEquals(3, ((ListView) detail.findViewById(R.id.advance_listView)).getAdapter().getCount());
    }
}
