/*
 * Drives the conversation list with Robolectric against StubServer. setUp resets the server and
 * Chats, opens the main screen, sends three text messages through the EMClient chat manager, taps
 * the "me" tab's ll_my_message and builds MessageActivity from the intent Screens.next gives. Each
 * row is a TextView that reads the peer, a newline, then the last message; row() waits for such a
 * row and open() fires an item click on it. One test checks order and count, reopens a store chat
 * into ChatActivity and deletes another conversation from the long-press menu. The other checks
 * that the platform agent's row shows the server's toast and starts nothing.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** "My messages" on the "me" tab: the conversations, newest first; reopening one with a store, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private MessageActivity messages;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        Chats.forget();
        PageActivity page = Member.openMainScreen();
        // the member chatted before: with the platform, then with two stores
        say("kf_001", "发票开好了吗");
        // The send order sets the expected list: kf_001 goes first and store11_kf01 last, so
        // newest first puts store11_kf01 at row 0 and kf_001 at row 2.
        say("store12_kf01", "蓄电池什么时候到货");
        say("store11_kf01", "刹车片有现货吗");
        Member.tap(Chats.me(page).findViewById(net.telvevio.xiaobihuan.R.id.ll_my_message));
        messages = Robolectric.buildActivity(MessageActivity.class, Screens.next(MessageActivity.class)).setup().get();
        list = Chats.first(messages.getWindow().getDecorView(), ListView.class);
    }

    private static void say(String to, String text) throws InterruptedException {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
        // Keeps at least 5 ms between sends, so consecutive messages do not share a millisecond
        // and the newest-first order has no ties.
        Thread.sleep(5);
    }

    /** The row of the conversation with this peer. */
    private View row(String peer) throws InterruptedException {
        View[] row = new View[1];
        assertTrue(peer + " not listed", Looping.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The peer plus a newline must start the text, not just appear in it. A peer id
                // contained in another id, or one quoted in a message body, therefore does not
                // match.
                if (((TextView) list.getChildAt(i)).getText().toString().startsWith(peer + "\n")) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10_000));
        return row[0];
    }

    private void open(String peer) throws InterruptedException {
        View row = row(peer);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    @Test
    public void reopensAStoreConversationAndDeletesOne() throws Exception {
        // row() is called first because it waits for the list to fill; the count and child checks
        // after it read the list at once.
        assertEquals("store11_kf01\n刹车片有现货吗", ((TextView) row("store11_kf01")).getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("store11_kf01\n刹车片有现货吗", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("kf_001\n发票开好了吗", ((TextView) list.getChildAt(2)).getText().toString());

        // the store behind the conversation is looked up, then its chat opens
        open("store12_kf01");
        Intent chat = Screens.next(ChatActivity.class);
        assertEquals("store12_kf01", chat.getStringExtra("userId"));
        StoreLittleBean store = (StoreLittleBean) chat.getSerializableExtra("StoreLittleBean");
        assertEquals("12", store.getStore_id());
        assertEquals("顺达汽车配件商行", store.getStore_name());
        ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        Member.shown(opened.getWindow().getDecorView(), "蓄电池什么时候到货");

        // long press, 删除会话
        row("store11_kf01").performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) menu).getListView();
        assertEquals("删除会话", items.getAdapter().getItem(0).toString());
        // The item is clicked with a view the adapter builds for position 0. idleMain then lets
        // the deletion reach the list before it is counted again.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Looping.idleMain();
        assertEquals(2, list.getAdapter().getCount());
        // The conversation is gone from the chat manager itself, not only from the list.
        assertEquals(null, EMClient.getInstance().chatManager().getConversation("store11_kf01"));
    }

    /** The platform's agent is no store's: its conversation does not reopen, the server says why. */
    @Test
    public void platformConversationDoesNotReopen() throws Exception {
        open("kf_001");
        assertTrue(Looping.idleUntil(() -> "该用户不是店铺客服".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(null, org.robolectric.Shadows.shadowOf(messages).getNextStartedActivity());
    }
}
