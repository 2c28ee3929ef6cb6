/*
 * Opens a store's chat through the Chats helpers, loads its history by pulling down, and taps the
 * last message, a quotation card, to open the quotation screen. One quotation is confirmed, which
 * finishes the screen and leaves a confirmation message in the staff member's conversation.
 * Another is left to keep chatting, which reopens the chat with the same staff member. A second
 * store's unfinished quotation shows its details but cannot be confirmed. setUp resets the stub
 * server and calls Chats.forget before each test.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.Chats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A store's quotation card in its chat opens the quotation, to confirm it or keep chatting. */
@RunWith(RobolectricTestRunner.class)
public class ReportPriceActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        Chats.forget();
    }

    /** Opens the store's chat, loads its history and taps its last card, the quotation. */
    private static ReportPriceActivity openQuotation(ListView staff, int messages) throws Exception {
        // messages is the number of rows the chat list must reach once the history has loaded; the
        // last of them is the card tapped below.
        ChatActivity chat = Chats.openStoreChat(staff);
        Chats.pullDown(chat);
        ListView list = Chats.first(chat.getWindow().getDecorView(), ListView.class);
        // Waits up to 10,000 ms, since the pulled history arrives after pullDown returns.
        assertTrue(Looping.idleUntil(() -> list.getAdapter().getCount() == messages, 10_000));
        // The card is at index messages - 1; with 6 messages the tap goes to index 5.
        Chats.tapMessage(chat, messages - 1);
        // The quotation screen is built from the intent the tapped card started.
        ReportPriceActivity quotation = Robolectric.buildActivity(ReportPriceActivity.class, Screens.next(ReportPriceActivity.class)).setup().get();
        return quotation;
    }

    @Test
    public void confirmsAQuotation() throws Exception {
        // The default store's chat holds 6 messages once its history is loaded.
        ReportPriceActivity quotation = openQuotation(Chats.storeStaff(Member.openMainScreen()), 6);
        View screen = quotation.getWindow().getDecorView();
        Member.shown(screen, "大众 速腾 2019款 1.4T 自动舒适型");
        Member.shown(screen, "LFV2A21K8G3012345");
        Member.shown(screen, "OE：5QD698151");
        Member.shown(screen, "数量：2");
        Member.shown(screen, "￥45.50");
        Member.shown(screen, "359.0");
        // A finished quotation has a clickable confirm button, unlike the one in the last test.
        assertTrue(quotation.findViewById(R.id.tv_receive).isClickable());

        Member.tap(quotation.findViewById(R.id.tv_receive));
        // Confirmation is seen through the toast, polled for up to 10,000 ms, before the screen is
        // checked for finishing.
        assertTrue(Looping.idleUntil(() -> "已确认报价单".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(quotation.isFinishing());
        // the store is told in the chat
        EMMessage told = EMClient.getInstance().chatManager().getConversation("store11_kf01").getLastMessage();
        assertEquals("确认报价单", ((EMTextMessageBody) told.getBody()).getMessage());
        assertEquals("verifyorder", told.getJSONObjectAttribute("track").getString("messageType"));
        assertEquals("BJ20240302001", told.getJSONObjectAttribute("track").getString("orderSn"));
        assertEquals("13800138000", told.getJSONObjectAttribute("userinfo").getString("mobile"));
    }

    @Test
    public void keepsChattingWithTheStore() throws Exception {
        ReportPriceActivity quotation = openQuotation(Chats.storeStaff(Member.openMainScreen()), 6);
        Member.shown(quotation.getWindow().getDecorView(), "359.0");
        // Continuing starts a chat intent for the staff member who sent the quotation, instead of
        // confirming.
        Member.tap(quotation.findViewById(R.id.tv_continue));
        Intent chat = Screens.next(ChatActivity.class);
        assertEquals("store11_kf01", chat.getStringExtra("userId"));
    }

    /** A quotation the store has not finished cannot be confirmed yet: its button is greyed out. */
    @Test
    public void unfinishedQuotationCannotBeConfirmed() throws Exception {
        // This overload of storeStaff reaches another store, named with its address, whose chat
        // holds only 2 messages, so index 1 is tapped.
        ReportPriceActivity quotation = openQuotation(Chats.storeStaff(Member.openMainScreen(), "顺达汽车配件商行",
                "北京市朝阳区十八里店汽配市场 2 排 6 号"), 2);
        Member.shown(quotation.getWindow().getDecorView(), "丰田 卡罗拉 2020款 1.2T 精英版");
        Member.shown(quotation.getWindow().getDecorView(), "312.0");
        assertFalse(quotation.findViewById(R.id.tv_receive).isClickable());
        // The bottom bar stays visible while its confirm button is not clickable.
        assertEquals(View.VISIBLE, quotation.findViewById(R.id.ll_bottom).getVisibility());
    }
}
