/*
 * Tests my enquiries list, reached from the main screen's me tab, and its keyword search. The tab
 * titles carry a count per status; the quoted tab's list is read from the ViewPager's child at
 * that tab's index, and the search screen is built from the Intent that Screens.next returns after
 * the menu item is clicked.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** My enquiries by status, from the "me" tab, and a keyword search of them. */
@RunWith(RobolectricTestRunner.class)
public class MineEnquiryActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsMyEnquiriesByStatusAndFindsOneByKeyword() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        // The my-enquiry row lives in the view of the fragment tagged mine, which is reached
        // through the fragment manager once the me tab is tapped.
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.ll_my_enquiry));
        MineEnquiryActivity mine = Robolectric.buildActivity(MineEnquiryActivity.class,
                Screens.next(MineEnquiryActivity.class)).setup().get();

        TabLayout tabs = mine.findViewById(R.id.mainTl);
        // The last tab's title is waited for before the others are read; the result of the wait is
        // not asserted, so a timeout shows up in the assertEquals lines. The counts add up: 3 in
        // all = 1 being quoted + 2 quoted + 0 expired.
        Looping.idleUntil(() -> "已过期(0)".equals(String.valueOf(tabs.getTabAt(3).getText())), 10_000);
        assertEquals("全部(3)", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("询价中(1)", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("已报价(2)", String.valueOf(tabs.getTabAt(2).getText()));
        assertEquals("已过期(0)", String.valueOf(tabs.getTabAt(3).getText()));

        // the quoted tab
        ViewPager pager = mine.findViewById(R.id.mainVp);
        tabs.getTabAt(2).select();
        Looping.idleMain();
        // The pager's child at index 2 is taken as the quoted tab's page, read after the tab is
        // selected and idleMain has run.
        RecyclerView quoted = pager.getChildAt(2).findViewById(R.id.rc_enquiry);
        Member.shown(quoted, "卡罗拉 2020款 1.2T 精英版");
        assertEquals(2, quoted.getAdapter().getItemCount());

        // search by keyword from the menu
        shadowOf(mine).clickMenuItem(R.id.action_search);
        // setQuery with submit true runs the search on the keyword as soon as the search screen is
        // built.
        EnquirySearchActivity search = Robolectric.buildActivity(EnquirySearchActivity.class,
                Screens.next(EnquirySearchActivity.class)).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("蓄电池", true);
        RecyclerView found = search.findViewById(R.id.rc_enquiry);
        Member.shown(found, "雅阁 2018款 260TURBO 精英版");
        assertEquals(1, found.getAdapter().getItemCount());
        Member.tap(row(found, "雅阁 2018款 260TURBO 精英版"));
        // The found row opens the detail with that enquiry's id as the key_enquiry_id extra.
        assertEquals("703", Screens.next(MineEnquiryDetailActivity.class).getStringExtra("key_enquiry_id"));
    }
}
