/*
 * Tests the quotation summary screen that is reached from a store chat. setUp resets the stub
 * server, opens the store chat, pulls it down until six messages load, and reads the fifth
 * message's "track" attribute into an IMReportBean. It then launches the screen through Navigate
 * exactly as the app would, and builds it from the intent Screens.next returns. The tests read the
 * enquiry number, car and quoted parts from the screen, open a part's photos and the full enquiry,
 * and check the toast for a part that has no photos.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.ActivitySharePhoto;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.navigate.Navigate;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.Chats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The summary of an enquiry's quotation sent in chat. Nothing in the app starts this screen, so it is
 * started as Navigate.startNewMineEnquiryDetailActivity would, with the quotation card the store sent in its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMineEnquiryDetailActivityTest {
    /**
     * Built afresh in setUp for each test from the intent Navigate started, so no screen state
     * carries from one test to the next.
     */
    private NewMineEnquiryDetailActivity summary;

    @Before
    public void setUp() throws Exception {
        // Resetting first makes the chat load the stub server's known messages, so the six-message
        // count and index 4 stay valid.
        StubServer.start().reset();
        Chats.forget();
        ChatActivity chat = Chats.openStoreChat(Member.openMainScreen());
        Chats.pullDown(chat);
        ListView list = Chats.first(chat.getWindow().getDecorView(), ListView.class);
        // getItem(4) below only picks the quotation card once all six messages are in. The assert
        // makes a slow load fail here rather than pick the wrong message.
        assertTrue(Looping.idleUntil(() -> list.getAdapter().getCount() == 6, 10_000));
        EMMessage card = (EMMessage) list.getAdapter().getItem(4);
        // The card's "track" attribute holds a JSON object; Gson turns its text into the same
        // IMReportBean that Navigate is given.
        IMReportBean quotation = new Gson().fromJson(card.getJSONObjectAttribute("track").toString(), IMReportBean.class);
        Navigate.startNewMineEnquiryDetailActivity(chat, quotation);
        // Building from the intent Navigate started gives the screen the same extras as a real
        // launch.
        summary = Robolectric.buildActivity(NewMineEnquiryDetailActivity.class, Screens.next(NewMineEnquiryDetailActivity.class)).setup().get();
    }

    @Test
    public void showsTheQuotedPartsAndOpensTheEnquiry() throws Exception {
        View screen = summary.getWindow().getDecorView();
        Member.shown(screen, "XJ20240301001");
        Member.shown(screen, "大众");
        Member.shown(screen, "速腾 2019款 1.4T 自动舒适型");
        Member.shown(screen, "LFV2A21K8G3012345");
        RecyclerView parts = summary.findViewById(R.id.rc_enquiry);
        // The quotation holds two parts: the brake pads here and the oil filter used by
        // partWithoutPhotos.
        assertEquals(2, parts.getAdapter().getItemCount());
        View pads = row(parts, "前刹车片");
        assertEquals("2", ((TextView) pads.findViewById(R.id.tv_part_num)).getText().toString());
        // The row's "*2" view taps through to ActivitySharePhoto, whose "photoList" extra carries
        // those two photos.
        Member.tap(Member.find(pads, "*2"));
        Intent photos = Screens.next(ActivitySharePhoto.class);
        assertEquals(2, ((List<?>) photos.getSerializableExtra("photoList")).size());

        // The button opens MineEnquiryDetailActivity with the same enquiry number shown at the
        // top, passed as "enquiry_sn".
        Member.tap(summary.findViewById(R.id.btn_conforim));
        assertEquals("XJ20240301001", Screens.next(MineEnquiryDetailActivity.class).getStringExtra("enquiry_sn"));
    }

    /** A part quoted without photos has none to show. */
    @Test
    public void partWithoutPhotos() throws Exception {
        View filter = row(summary.findViewById(R.id.rc_enquiry), "机油滤清器");
        // A "*0" count starts no photo screen; the tap only raises this toast.
        Member.tap(Member.find(filter, "*0"));
        assertEquals("亲，没有可以查看的图片！", ShadowToast.getTextOfLatestToast());
    }
}
