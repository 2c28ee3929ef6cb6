/*
 * Tests the help-buy request list, its per-state tabs, a request's detail with its photos and the
 * full-size photo, against a reset stub server. The static row and tapRow helpers find a ListView
 * row by text and click it through the list's item listener; MyAdvanceBuyListActivityTest reuses
 * them. A second test shows that an ordinary member gets an upgrade dialog instead of the list.
 * Each next screen is built from the intent the previous tap started.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** My help-buy requests by state, from the "me" tab, a request's detail and its photos. */
@RunWith(RobolectricTestRunner.class)
public class MyHelpBuyActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** The list row (of the list view that shows it) holding this text. */
    static View row(View root, String text) throws InterruptedException {
        View v = Member.shown(root, text);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Clicks through performItemClick so the list's OnItemClickListener runs, as a tap on the row
     * would not.
     */
    static void tapRow(View row) {
        ListView list = (ListView) row.getParent();
        // The position comes from the list, since rows are recycled and their order on screen is
        // all that matters here.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Runs queued main-thread work so the started activity is recorded before the caller reads
        // it.
        Looping.idleMain();
    }

    @Test
    public void listsMyRequestsByStateAndShowsOne() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.ll_my_banggou));
        MyHelpBuyActivity mine = Robolectric.buildActivity(MyHelpBuyActivity.class,
                Screens.next(MyHelpBuyActivity.class)).setup().get();
        // All tabs render into this one container, so later searches after a tab change still use
        // it.
        View screen = mine.findViewById(R.id.container);

        // awaiting review: my two requests, not the other member's
        Member.shown(screen, "左前大灯总成 1 个，要原厂带 LED 日行灯");
        Member.shown(screen, "后保险杠下护板");
        Member.shown(screen, "车型：奔驰 C级 2019款 C260L");
        // These two belong to other states or another member, so they must not be in the
        // awaiting-review tab.
        assertNull(Member.find(screen, "雨刮电机"));
        assertNull(Member.find(screen, "空气悬挂打气泵"));

        // bought
        Member.tap(mine.findViewById(R.id.ll_has_done));
        Member.shown(screen, "空气悬挂打气泵");
        // Switching tabs must drop the awaiting-review rows, not append to them.
        assertNull(Member.find(screen, "后保险杠下护板"));
        // a request with one photo shows no blank frames for the other two
        tapRow(row(screen, "空气悬挂打气泵"));
        MyHelpBuyDetailActivity one = Robolectric.buildActivity(MyHelpBuyDetailActivity.class,
                Screens.next(MyHelpBuyDetailActivity.class)).setup().get();
        Member.shown(one.findViewById(android.R.id.content), "HB2004");
        // This request has one photo, so only the first frame is visible and the other two are
        // hidden rather than shown blank.
        assertEquals(View.VISIBLE, one.findViewById(R.id.iv_pic1).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.iv_pic2).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.iv_pic3).getVisibility());

        // approved, not yet bought: the service centre can be called
        Member.tap(mine.findViewById(R.id.ll_unfinished));
        View approved = row(screen, "电子水泵 1 个、节温器 1 个，急用");
        Member.shown(approved, "车型：宝马 5系 2018款 530Li 领先型  年款：2018");
        Member.tap(approved.findViewById(R.id.tv_helpbuy_call));
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only read effectively final locals.
        Intent[] call = new Intent[1];
        assertTrue(Looping.idleUntil(() -> (call[0] = shadowOf(mine).getNextStartedActivity()) != null, 10_000));
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        // The dial number must come from the app's string resource, with the tel: scheme.
        assertEquals("tel:" + mine.getString(R.string.uqionline_helpbuy_call_center), call[0].getDataString());

        tapRow(approved);
        MyHelpBuyDetailActivity detail = Robolectric.buildActivity(MyHelpBuyDetailActivity.class,
                Screens.next(MyHelpBuyDetailActivity.class)).setup().get();
        View content = detail.findViewById(android.R.id.content);
        Member.shown(content, "HB2003");
        Member.shown(content, "宝马 5系 2018款 530Li 领先型");
        assertEquals("北京 北京市 东城区东直门外大街 18 号",
                ((TextView) detail.findViewById(R.id.tv_detail_address)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pic3).getVisibility());
        // Visible is not enough: the test waits until the image has actually loaded into the third
        // frame.
        assertTrue(Looping.idleUntil(() -> ((ImageView) detail.findViewById(R.id.iv_pic3)).getDrawable() != null, 10_000));

        // the third photo, full size
        Member.tap(detail.findViewById(R.id.iv_pic3));
        Intent photo = Screens.next(ShowImageActivity.class);
        // The tap must pass the third photo's remote address under the remotepath extra, which the
        // full-size screen loads.
        assertEquals("http://images.example/helpbuy/2003-3.jpg", photo.getStringExtra("remotepath"));
        ShowImageActivity big = Robolectric.buildActivity(ShowImageActivity.class, photo).setup().get();
        assertTrue(Looping.idleUntil(() -> ((ImageView) big.findViewById(R.id.iv_show)).getDrawable() != null, 10_000));
    }

    @Test
    public void anOrdinaryMemberIsAskedToUpgradeFirst() throws Exception {
        // An ordinary member logs in here, so the help-buy entry is refused.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((TextView) login.findViewById(R.id.de_login_name)).setText("13700137000");
        ((TextView) login.findViewById(R.id.de_login_password)).setText("654321");
        Member.tap(login.findViewById(R.id.de_login_sign));
        Robolectric.buildActivity(SelectServiceActivity.class, Screens.next(SelectServiceActivity.class)).setup();
        PageActivity page = Robolectric.buildActivity(PageActivity.class, Screens.next(PageActivity.class)).setup().get();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.ll_my_banggou));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还不是会员，请点击继续升级为会员",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog must start the upgrade screen; Screens.next is expected to fail if
        // nothing of that class was started.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.next(UpgradeMembershipActivity.class);
    }
}
