/*
 * Tests the read-only default-address screen, built with no intent, against a reset stub server.
 * The expected fields are the server's current default, checked again after makeDefault changes it
 * through the address list opened from the "me" tab. Each check polls a text view for up to ten
 * thousand units, so text loaded later still counts.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** My default address, read-only (nothing starts the screen: it is opened as its manifest entry allows). */
@RunWith(RobolectricTestRunner.class)
public class MyAdreesActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /**
     * Fails only if the view never shows exactly this text within the limit; partial matches do
     * not count.
     */
    private static boolean shows(View v, String text) throws InterruptedException {
        return Looping.idleUntil(() -> text.equals(((TextView) v).getText().toString()), 10_000);
    }

    @Test
    public void showsTheDefaultAddressAsItChanges() throws Exception {
        PageActivity page = Member.openMainScreen();
        // Built without an intent, so the screen must find the default address on its own.
        MyAdreesActivity mine = Robolectric.buildActivity(MyAdreesActivity.class).setup().get();
        assertTrue(shows(mine.findViewById(R.id.tv_confirm_address), "北京 北京市 东城区东直门外大街 18 号"));
        assertTrue(shows(mine.findViewById(R.id.tv_confirm_name), "王师傅"));
        assertTrue(shows(mine.findViewById(R.id.tv_confirm_phone), "13800138000"));

        // the Shanghai address made default in my addresses is shown next time
        makeDefault(page, "王小军");
        // A fresh instance is built rather than reusing the first, which still holds the old
        // default.
        mine = Robolectric.buildActivity(MyAdreesActivity.class).setup().get();
        assertTrue(shows(mine.findViewById(R.id.tv_confirm_address), "上海 上海市 浦东新区张江路 88 号仓库"));
        assertTrue(shows(mine.findViewById(R.id.tv_confirm_phone), "13600136000"));
    }

    /** Taps the address of this receiver in my addresses, opened from the "me" tab, which makes it the default. */
    private static void makeDefault(PageActivity page, String receiver) throws InterruptedException {
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_my_address));
        MyAddressAdministrationActivity manager = Robolectric.buildActivity(MyAddressAdministrationActivity.class,
                Screens.next(MyAddressAdministrationActivity.class)).setup().get();
        View row = Member.shown(manager.findViewById(R.id.recycleView), receiver);
        // The row is taken as the grandparent of the matched text, so this relies on the row
        // layout nesting the text two levels deep.
        Member.tap((View) row.getParent().getParent());
        assertTrue(Looping.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void theDefaultAddressShownIsOneOfMyAddressesInAKnownArea() throws Exception {
        // Opens the main screen as another member, whose default differs from the first member's.
        PageActivity page = Member.openMainScreen("13600136000");
        MyAdreesActivity mine = Robolectric.buildActivity(MyAdreesActivity.class).setup().get();
        assertTrue(shows(mine.findViewById(R.id.tv_confirm_address), "北京 北京市 丰台区南三环中路 90 号"));
        // Here the second member's receiver is made default, proving that row belongs to the
        // member's own list.
        makeDefault(page, "陈师傅");
    }
}
