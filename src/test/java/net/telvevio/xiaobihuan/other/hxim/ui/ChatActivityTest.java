/*
 * Drives the chat screen against the stub server and the IM client under Robolectric. Each test
 * reaches a chat through the Chats helpers (customer service from the "me" tab, or a store's staff
 * list), acts on the screen, and then checks both the drawn rows (Chats.messages) and the
 * conversation the IM client holds for that peer. Robolectric only records the screens the chat
 * starts, so tests build each one from its captured intent. Screens started for a result have
 * their result fed back with receiveResult, in the order the chat expects.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.CarType;
import com.hyphenate.easeui.domain.PictureText;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.OrderDetailActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ReportPriceFromMessageActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.SearchByNameActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.CarDetailActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.SearchByCarFrameActivity;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.modules.activity.ReportPriceActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryDetailActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;
import valvaria.library.selectcarstyle.SelectCayStyleActivity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.forResult;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.giveBack;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

/** Chatting with the platform's customer service from the "me" tab, its history and calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Both resets are needed because the message counts and indexes asserted below assume the
     * peer's conversation starts empty.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        Chats.forget();
    }

    @After
    public void tearDown() {
        // Runs in @After so the chats are destroyed even when an assertion fails partway through.
        Chats.closeAll();
    }

    @Test
    public void customerServiceChatSendsTextEmojiPictureAndVoice() throws Exception {
        // Agent position 0 is kf_001, as the next line checks; position 1, used by the video call
        // test, is kf_002.
        ChatActivity chat = Chats.openCustomerService(Member.openMainScreen(), 0);
        assertEquals("kf_001", chat.getToChatUsername());
        View screen = chat.getWindow().getDecorView();

        // Order matters for the checks at the end: the text becomes message 0, the emoji 1, the
        // picture 2 and the voice 3.
        Chats.type(chat, "你好，请问发票怎么开");
        Member.shown(screen, "你好，请问发票怎么开");

        Member.tap(Member.find(screen, "表情"));
        GridView emojis = Chats.first(screen, GridView.class);
        // Clicking the grid's first item only puts that emoji's text into the input box; the 发送
        // tap then sends it.
        emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
        assertEquals("\uD83D\uDE0A", Chats.first(screen, EditText.class).getText().toString());
        Member.tap(Member.find(screen, "发送"));
        Member.shown(screen, "\uD83D\uDE0A");

        // a picture from the gallery
        Member.tap(Member.find(screen, "+"));
        Member.tap(Member.find(screen, "图片"));
        // The gallery is started for a result, so nothing is sent until receiveResult hands a file
        // back.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An actual 8×8 PNG is written under the app's files dir, so the returned URI points at a
        // real image file.
        File photo = new File(chat.getFilesDir(), "invoice.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Member.shown(screen, "[图片]");

        // hold to talk for three seconds
        View talk = Member.find(screen, "按住 说话");
        // Down and up are separate events with three seconds of main-looper time between them, so
        // any hold timers run as they would for a real three-second press.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Member.shown(screen, "[语音]");

        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("kf_001").getAllMessages();
        // Four messages: text, emoji, picture and voice, in the order they were sent.
        assertEquals(4, sent.size());
        assertEquals(EMMessage.Type.IMAGE, sent.get(2).getType());
        assertEquals(EMMessage.Type.VOICE, sent.get(3).getType());
        for (EMMessage m : sent) {
            assertEquals(EMMessage.Status.SUCCESS, m.status());
        }
    }

    /** An ordinary member may not chat: picking an agent asks them to upgrade. */
    @Test
    public void ordinaryMemberIsAskedToUpgrade() throws Exception {
        // Logs in with a different member, through the login and service-choice screens, to reach
        // the main screen.
        PageActivity page = Chats.openMainScreen("13700137000", "654321");
        ListView agents = Chats.agents(page);
        // Picks position 1, then idles so the click's handler can show its dialog.
        agents.performItemClick(agents.getAdapter().getView(1, null, agents), 1, 1);
        Looping.idleMain();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertEquals("您还不是会员，请点击继续升级为会员", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // No screen was started: the upgrade prompt takes the place of opening the chat.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pullingDownLoadsOlderHistory() throws Exception {
        ChatActivity chat = Chats.openCustomerService(Member.openMainScreen(), 0);
        View screen = chat.getWindow().getDecorView();
        // pullDown calls the refresh listener directly and waits for refreshing to stop, so the
        // older history is loaded when it returns.
        Chats.pullDown(chat);
        Member.shown(screen, "已为您登记，开票后会短信通知。");
        // The six history rows come oldest first; the picture and the voice show only as their
        // [图片] and [语音] placeholders.
        assertEquals(Arrays.asList("你好，我想咨询一下发票的问题", "您好，请问是哪一笔订单需要开票？", "订单 2024030210010001",
                "[图片]", "[语音]", "已为您登记，开票后会短信通知。"), Chats.messages(chat));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("kf_001");
        // The stored history keeps each message's direction, not just its text: message 0 was sent
        // by the member, message 1 was received.
        assertEquals(EMMessage.Direct.SEND, conversation.getAllMessages().get(0).direct());
        assertEquals(EMMessage.Direct.RECEIVE, conversation.getAllMessages().get(1).direct());
        // the other side's picture and voice are drawn as theirs; the voice record is downloaded
        assertEquals(EMMessage.Direct.RECEIVE, conversation.getAllMessages().get(3).direct());
        assertEquals(EMMessage.Direct.RECEIVE, conversation.getAllMessages().get(4).direct());
        // The received voice file arrives in the app's files dir later, so the test waits up to
        // ten seconds for it to be nonempty.
        assertTrue(Looping.idleUntil(() -> new File(chat.getFilesDir(), "kf_reply.amr").length() > 0, 10_000));

        // a message sent now comes after the history; the next pull finds nothing older
        Chats.type(chat, "好的，谢谢");
        Chats.pullDown(chat);
        // The condition never holds, so this simply idles a full second, long enough for any older
        // history to arrive; the false result is ignored on purpose.
        Looping.idleUntil(() -> false, 1000);
        // Seven rows: the six from history plus the new text, which stays last at index 6 instead
        // of landing among older messages.
        assertEquals(7, Chats.messages(chat).size());
        assertEquals("好的，谢谢", Chats.messages(chat).get(6));
    }

    @Test
    public void voiceCallConnectsWhenAnsweredAndHangUpEndsIt() throws Exception {
        ChatActivity chat = Chats.openCustomerService(Member.openMainScreen(), 0);
        View screen = chat.getWindow().getDecorView();
        Member.tap(Member.find(screen, "+"));
        Member.tap(Member.find(screen, "语音通话"));
        // Screens.next returns the intent started for VoiceCallActivity; isComingCall false marks
        // the call as outgoing.
        Intent started = Screens.next(VoiceCallActivity.class);
        assertEquals("kf_001", started.getStringExtra("username"));
        assertEquals(false, started.getBooleanExtra("isComingCall", true));
        VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class, started).setup().get();
        View callScreen = call.getWindow().getDecorView();
        Member.shown(callScreen, "语音通话：kf_001");
        Member.shown(callScreen, "等待对方接听...");

        // the other side answers after ringing; the call then counts its time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Member.shown(callScreen, "通话中");
        // Five seconds after the answer the timer reads 00:05, so it counts from the answer, not
        // from dialing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Member.shown(callScreen, "00:05");

        // Hanging up finishes the screen and writes the call as the conversation's last message,
        // with is_voice_call set and the duration in its text.
        Member.tap(Member.find(callScreen, "挂断"));
        assertTrue(call.isFinishing());
        EMMessage record = EMClient.getInstance().chatManager().getConversation("kf_001").getLastMessage();
        assertTrue(record.getBooleanAttribute("is_voice_call", false));
        assertEquals("通话时长 00:05", ((com.hyphenate.chat.EMTextMessageBody) record.getBody()).getMessage());
    }

    /** Leaving an answered call (back) ends it and still records it in the chat. */
    @Test
    public void leavingAnAnsweredCallRecordsIt() throws Exception {
        ChatActivity chat = Chats.openCustomerService(Member.openMainScreen(), 0);
        Member.tap(Member.find(chat.getWindow().getDecorView(), "+"));
        Member.tap(Member.find(chat.getWindow().getDecorView(), "语音通话"));
        ActivityController<VoiceCallActivity> call =
                Robolectric.buildActivity(VoiceCallActivity.class, Screens.next(VoiceCallActivity.class)).setup();
        // Seven seconds: two of ringing until the answer, then five of talk, which is why the
        // record reads 00:05 as in the hang-up test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The activity is torn down with no hang-up tap, yet the record must still be written.
        call.pause().stop().destroy();
        EMMessage record = EMClient.getInstance().chatManager().getConversation("kf_001").getLastMessage();
        assertNotNull(record);
        assertEquals("通话时长 00:05", ((com.hyphenate.chat.EMTextMessageBody) record.getBody()).getMessage());
    }

    /** The other side rejects: the call ends by itself and says so. */
    @Test
    public void rejectedVideoCallEnds() throws Exception {
        // Position 1 is kf_002, which the call screen's title confirms below.
        ChatActivity chat = Chats.openCustomerService(Member.openMainScreen(), 1);
        Member.tap(Member.find(chat.getWindow().getDecorView(), "+"));
        Member.tap(Member.find(chat.getWindow().getDecorView(), "视频通话"));
        // Set after the call intent was captured but before the call screen is built, and cleared
        // in finally, so later tests do not inherit the rejection.
        System.setProperty("stub.call.answer", "no");
        try {
            VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, Screens.next(VideoCallActivity.class)).setup().get();
            Member.shown(call.getWindow().getDecorView(), "视频通话：kf_002");
            // Two seconds let the rejection arrive; the screen then finishes itself, shows a toast
            // and still leaves an is_video_call record.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(call.isFinishing());
            assertEquals("对方拒绝接听", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            EMMessage record = EMClient.getInstance().chatManager().getConversation("kf_002").getLastMessage();
            assertTrue(record.getBooleanAttribute("is_video_call", false));
        } finally {
            System.clearProperty("stub.call.answer");
        }
    }

    /** The store's cards in its chat history (goods, order, new enquiry, new quotation, quotation) each open their screen. */
    @Test
    public void cardsInAStoreChatOpenTheirScreens() throws Exception {
        // openStoreChat walks home → 供应商 → the store → 联系商家 and opens the chat with its first
        // staff member.
        ChatActivity chat = Chats.openStoreChat(Member.openMainScreen());
        View screen = chat.getWindow().getDecorView();
        Chats.pullDown(chat);
        // Waiting for exactly six rows makes sure every card is drawn before the test taps rows by
        // index.
        assertTrue(Looping.idleUntil(() -> Chats.messages(chat).size() == 6, 10_000));
        List<String> rows = Chats.messages(chat);
        assertEquals("您好，京联汽配为您服务", rows.get(0));
        // rows.get(3) is passed as the failure message, so a mismatch prints the whole row.
        assertTrue(rows.get(3), rows.get(3).contains("大众 | 速腾 2019款 1.4T 自动舒适型 | 前刹车片等2件商品"));
        assertTrue(rows.get(4), rows.get(4).contains("共报3个价格"));

        // Each card opens its own screen keyed by its own extra. Goods carry goodsId and the order
        // orderSn. The new enquiry carries key_enquiry_id and the new quotation enquiry_sn, both
        // opening the enquiry detail. The quotation carries order_sn and bind_order_sn.
        Chats.tapMessage(chat, 1);
        assertEquals("1001", Screens.next(GoodsDetialsActivity.class).getStringExtra("goodsId"));
        Chats.tapMessage(chat, 2);
        assertEquals("2024030210010001", Screens.next(OrderDetailActivity.class).getStringExtra("orderSn"));
        Chats.tapMessage(chat, 3);
        assertEquals("701", Screens.next(MineEnquiryDetailActivity.class).getStringExtra("key_enquiry_id"));
        Chats.tapMessage(chat, 4);
        assertEquals("XJ20240301001", Screens.next(MineEnquiryDetailActivity.class).getStringExtra("enquiry_sn"));
        Chats.tapMessage(chat, 5);
        Intent quotation = Screens.next(ReportPriceActivity.class);
        assertEquals("BJ20240302001", quotation.getStringExtra("order_sn"));
        assertEquals("XJ20240301001", quotation.getStringExtra("bind_order_sn"));
        // a plain text opens nothing
        Chats.tapMessage(chat, 0);
        // Row 0, the plain welcome text, starts nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** In a store's chat, an enquiry by car type: the car picked, a part added, published to that store, its card sent. */
    @Test
    public void enquiresByCarTypeAndSendsTheCard() throws Exception {
        ChatActivity chat = Chats.openStoreChat(Member.openMainScreen());
        View screen = chat.getWindow().getDecorView();
        Member.tap(Member.find(screen, "+"));
        Member.tap(Member.find(screen, "车型询价"));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("android.intent.action.SelectCayStyleActivity", pick.intent.getAction());
        // The picker is started by an implicit action, so the test resolves it through the package
        // manager to get a component Robolectric can build.
        Intent open = new Intent(pick.intent).setComponent(chat.getPackageManager().resolveActivity(pick.intent, 0).activityInfo.getComponentName());
        SelectCayStyleActivity picker = Robolectric.buildActivity(SelectCayStyleActivity.class, open).setup().get();
        choose(picker, "宝马");
        choose(picker, "5系");
        // Waits for 2018 to show, so the model rows are present before choose looks for one.
        Member.shown(picker.getWindow().getDecorView(), "2018");
        choose(picker, "2018款 530Li 领先型");
        // Handing the picker's result back makes the chat start the parts screen for a result,
        // which forResult then builds.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        PartsPurchasingActivity parts = forResult(chat, PartsPurchasingActivity.class);
        // 供应商选择(1): the enquiry already has one supplier before any part is added.
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(1)");
        Member.tap(parts.findViewById(R.id.ll_add_part));
        SearchByNameActivity search = forResult(parts, SearchByNameActivity.class);
        ((SearchView) search.findViewById(R.id.sv_search_by_name)).setQuery("刹车皮", true);
        RecyclerView names = search.findViewById(R.id.rc_parts_result);
        Member.tap(row(names, "前刹车片"));
        giveBack(parts, search);
        Member.shown(parts.findViewById(R.id.rc_parts), "前刹车片");
        Member.tap(parts.findViewById(R.id.btn_publish));
        // The parts screen finishes once publishing succeeds, which is only after the stub server
        // has answered.
        assertTrue(Looping.idleUntil(parts::isFinishing, 10_000));

        // the enquiry's card is sent to the store
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("store11_kf01");
        // The card is sent after publishing, so the test waits for a last message whose text is
        // 新询价单.
        assertTrue(Looping.idleUntil(() -> conversation.getLastMessage() != null
                && "新询价单".equals(((com.hyphenate.chat.EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage()), 10_000));
        org.json.JSONObject track = conversation.getLastMessage().getJSONObjectAttribute("track");
        assertEquals("newEnquiry", track.getString("messageType"));
        // the enquiry finds the picked model in the one car catalogue (its series and name)
        assertEquals("5系 2018款 530Li 领先型", track.getString("model_info"));
        List<String> rows = Chats.messages(chat);
        // The chat's last drawn row joins brand, model and parts summary, counting the one part
        // added.
        assertTrue(rows.toString(), rows.get(rows.size() - 1).contains("宝马 | 5系 2018款 530Li 领先型 | 前刹车片等1件商品"));
        // and the store has it among the enquiries it was sent
        assertEquals(track.getString("enquiry_sn"), StubServer.start().data("enquiries").getAsJsonArray()
                .get(StubServer.start().data("enquiries").getAsJsonArray().size() - 1).getAsJsonObject().get("enquiry_sn").getAsString());
    }

    /** The enquiry chat and its header: a chat opened with an enquiry sends it as a card, which opens the enquiry. */
    @Test
    public void enquiryChatSendsItsCardWhichOpensTheEnquiry() throws Exception {
        Member.openMainScreen();
        // The second argument, 询价单, becomes the sent card's text, and the card's track messageType
        // is enquiry.
        PictureText enquiry = new PictureText("", "询价单", "", "", "", "刹车片、机油滤清器", "enquiry", "");
        enquiry.setCarModel("大众 速腾 2019款 1.4T 自动舒适型");
        enquiry.setVin("LFV2A21K8G3012345");
        // Gson parses leniently here, so unquoted keys and single-quoted values are accepted.
        CarType pads = new Gson().fromJson("{part_name:'前刹车片', num:'1', amount:'', goods_from:'原厂', hope_time:'3天内', remark:'带报警线'}", CarType.class);
        CarType filter = new Gson().fromJson("{part_name:'机油滤清器', num:'2', amount:'', goods_from:'品牌', hope_time:'', remark:''}", CarType.class);
        enquiry.setAutoparts(new ArrayList<>(Arrays.asList(pads, filter)));
        enquiry.setImgUrlList(new ArrayList<>(Arrays.asList("http://images.example/enquiry/pads.jpg")));
        // The chat is started straight from an intent carrying the enquiry as extData with im_type
        // enquiry, not through the store screens.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "store11_kf01")
                .putExtra("fragmentType", "").putExtra("im_type", "enquiry").putExtra("extData", enquiry);
        ChatActivity chat = Chats.open(start);
        View screen = chat.getWindow().getDecorView();
        // The header sums up the parts as the first part's name plus the total count (2).
        Member.shown(screen, "车型信息: 大众 速腾 2019款 1.4T 自动舒适型");
        Member.shown(screen, "VIN码: LFV2A21K8G3012345");
        Member.shown(screen, "询价配件: 前刹车片等2项");
        // Opening the chat with extData sends the card at once, so it is already the
        // conversation's last message.
        EMMessage card = EMClient.getInstance().chatManager().getConversation("store11_kf01").getLastMessage();
        assertEquals("询价单", ((com.hyphenate.chat.EMTextMessageBody) card.getBody()).getMessage());
        assertEquals("enquiry", card.getJSONObjectAttribute("track").getString("messageType"));

        // Taps the last row, which is the card just sent.
        Chats.tapMessage(chat, Chats.messages(chat).size() - 1);
        ReportPriceFromMessageActivity shown = Robolectric.buildActivity(ReportPriceFromMessageActivity.class,
                Screens.next(ReportPriceFromMessageActivity.class)).setup().get();
        View sheet = shown.getWindow().getDecorView();
        Member.shown(sheet, "询价单详情");
        Member.shown(sheet, "大众 速腾 2019款 1.4T 自动舒适型");
        Member.shown(sheet, "LFV2A21K8G3012345");
        Member.shown(sheet, "前刹车片");
        // 数量：2 is the filter's num from its inline JSON.
        Member.shown(sheet, "数量：2");
        // One image URL was set, so the sheet's grid holds one item.
        assertEquals(1, ((GridView) shown.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    /** An enquiry by VIN: the VIN looked up from the chat, the car's detail confirmed, the enquiry opens for the chat's store. */
    @Test
    public void enquiresByVin() throws Exception {
        ChatActivity chat = Chats.openStoreChat(Member.openMainScreen());
        View screen = chat.getWindow().getDecorView();
        Member.tap(Member.find(screen, "+"));
        Member.tap(Member.find(screen, "VIN码询价"));
        ShadowActivity.IntentForResult lookUp = shadowOf(chat).getNextStartedActivityForResult();
        // boot_type "im" tells the VIN search that it runs for the chat.
        assertEquals("im", lookUp.intent.getStringExtra("boot_type"));
        SearchByCarFrameActivity search = Robolectric.buildActivity(SearchByCarFrameActivity.class, lookUp.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search_input)).setText("LFV2A21K8K4012345");
        Member.tap(search.findViewById(R.id.iv_search_icon));
        choose(search, "1.4T 自动舒适型");
        // In IM mode a model pick finishes the search screen with a result, instead of starting
        // the detail screen as it does in SearchByCarFrameActivityTest.
        assertTrue(search.isFinishing());
        shadowOf(chat).receiveResult(lookUp.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The chat answers the search result by starting the detail screen for a result, where the
        // car is confirmed.
        ShadowActivity.IntentForResult confirm = shadowOf(chat).getNextStartedActivityForResult();
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, confirm.intent).setup().get();
        Member.tap(detail.findViewById(R.id.btn_go_parts_purchase));
        // Returning the detail screen's result makes the chat start the parts screen.
        shadowOf(chat).receiveResult(confirm.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        PartsPurchasingActivity parts = forResult(chat, PartsPurchasingActivity.class);
        // The car extra carries the VIN and tid from the lookup, plus the chat's peer (to_im) and
        // store id, which tie the enquiry to this store.
        CarModelInfo car = (CarModelInfo) parts.getIntent().getSerializableExtra("carModelInfo");
        assertEquals("LFV2A21K8K4012345", car.getVin());
        assertEquals("T1001", car.getTid());
        assertEquals("store11_kf01", car.getTo_im());
        assertEquals("11", car.getStore_id());
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(1)");
    }
}
