/*
 * Covers the site-message screen for a logged-in member against the stub server. logIn walks
 * through the login, service picker and main page screens, and openMail builds MailActivity and
 * returns its window's root view. The tests read rows, pull up for a next page and tap a row's
 * delete icon. messages reads a member's stored messages from the stub, so a test can see a
 * deletion reach the server or remove a message while the screen still lists it.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Site messages (站内信). Nothing starts MailActivity: the host starts the screen, which pages and deletes
 * them in its MailFragment, for the member who logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    private static void logIn(String name, String password) throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.de_login_password)).setText(password);
        login.findViewById(R.id.de_login_sign).performClick();
        // Neither the picker nor the page is kept. They are built from the intents the previous
        // step started, only so that the steps after login run.
        Robolectric.buildActivity(SelectServiceActivity.class, net.telvevio.xiaobihuan.Screens.next(SelectServiceActivity.class)).setup();
        Robolectric.buildActivity(PageActivity.class, net.telvevio.xiaobihuan.Screens.next(PageActivity.class)).setup();
    }

    /** The screen of site messages, which lists them in its MailFragment. */
    private static View openMail() {
        return Robolectric.buildActivity(MailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MailActivity.class))
                .setup().get().getWindow().getDecorView();
    }

    /** The user's pull-up gesture, as the list reports it to its listener once released. */
    @SuppressWarnings("unchecked")
    public static void pullUp(PullToRefreshListView list) throws Exception {
        // The listener is kept in a private field of the library's PullToRefreshBase. It is read
        // by reflection and called directly, the way the list would call it when the pull is
        // released.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
    }

    /**
     * Finds the member by user_name in the stub's users array and returns that member's own
     * messages array, so removing from it changes the stub's data. Returns null when no member has
     * that name.
     */
    private JsonArray messages(String user) {
        for (JsonElement e : server.data("users").getAsJsonArray()) {
            if (e.getAsJsonObject().get("user_name").getAsString().equals(user)) {
                return e.getAsJsonObject().getAsJsonArray("messages");
            }
        }
        return null;
    }

    @Test
    public void theScreenListsTheSiteMessages() throws Exception {
        logIn("13800138000", "123456");
        View root = openMail();
        Member.shown(root, "您的订单已发货，请注意查收");
        Member.shown(root, "2019-03-10  10:20:00");
        Member.shown(root, "欢迎使用汽配商城");
    }

    @Test
    public void theFragmentPagesAndDeletes() throws Exception {
        logIn("13800138000", "123456");
        View view = openMail();
        PullToRefreshListView list = view.findViewById(R.id.lv_mail);
        View row = Member.shown(view, "您申请的发票已开具");
        ListView lv = list.getRefreshableView();
        // Adapter rows less header and footer views leave only the messages: three for this
        // member.
        assertEquals(3, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

        // pulled up: there is no second page
        pullUp(list);
        // Pulling up asks for the next page. The stub has none, so the screen shows the toast, and
        // the count must still be three with no rows added twice.
        assertTrue(Looping.idleUntil(() -> "没查到数据哦，亲".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(3, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

        // Climbs from the text view to the list's direct child, the whole row, because that is
        // where the delete icon lvmail_img2 sits.
        while (row.getParent() != lv) {
            row = (View) row.getParent();
        }
        Member.tap(row.findViewById(R.id.lvmail_img2));
        // The row disappears from the screen at once. The stub's count drops to two only after the
        // request completes, hence the wait.
        assertNull(Member.find(view, "您申请的发票已开具"));
        assertTrue(Looping.idleUntil(() -> messages("13800138000").size() == 2, 10_000));
        // A freshly opened screen loads again from the stub and no longer lists the deleted
        // message.
        assertNull(Member.find(openMail(), "您申请的发票已开具"));
    }

    @Test
    public void aMessageDeletedElsewhereCannotBeDeleted() throws Exception {
        logIn("13800138000", "123456");
        View view = openMail();
        View row = Member.shown(view, "欢迎使用汽配商城");
        // Removes the member's third stored message from the stub while the screen still lists it.
        // Tapping delete on the shown row then fails.
        messages("13800138000").remove(2);
        ListView lv = ((PullToRefreshListView) view.findViewById(R.id.lv_mail)).getRefreshableView();
        while (row.getParent() != lv) {
            row = (View) row.getParent();
        }
        Member.tap(row.findViewById(R.id.lvmail_img2));
        assertTrue(Looping.idleUntil(() -> "亲,删除失败".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void aMemberWithoutMessagesSeesTheEmptyPage() throws Exception {
        logIn("13700137000", "654321");
        View view = openMail();
        // This member has no messages, so the empty-page view orderss appears once loading ends
        // and the list is hidden.
        assertTrue(Looping.idleUntil(() -> view.findViewById(R.id.orderss).getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.GONE, view.findViewById(R.id.lv_mail).getVisibility());
    }
}
