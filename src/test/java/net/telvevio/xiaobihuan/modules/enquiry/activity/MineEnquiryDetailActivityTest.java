/*
 * Tests the enquiry detail screen: comparing quotes and their totals, closing an enquiry,
 * enquiring again, and contacting suppliers by phone or chat. openMine, openDetail and tickOf are
 * also used by CreateOrderPreActivityTest; openDetail takes the MineEnquiryActivity that openMine
 * returns, and each later screen is built from the Intent that Screens.next returns for its class.
 * Tests that change enquiries read the server's data through the StubServer kept in a field.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PublishSuccessActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** An enquiry's quotes compared, an enquiry closed, a new enquiry made from an old one. */
@RunWith(RobolectricTestRunner.class)
public class MineEnquiryDetailActivityTest {
    /**
     * Kept so enquiresAgainFromAnOldEnquiry can read the stored enquiries after the new one is
     * published.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    /** "My enquiries" from the "me" tab. */
    static MineEnquiryActivity openMine() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        // The my-enquiry row lives in the fragment tagged mine, so it is reached through the
        // fragment manager after the me tab is tapped.
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.ll_my_enquiry));
        return Robolectric.buildActivity(MineEnquiryActivity.class, Screens.next(MineEnquiryActivity.class)).setup().get();
    }

    /** Taps the enquiry of this car in a tab (0 all, 1 being quoted, 2 quoted) and opens its detail. */
    static MineEnquiryDetailActivity openDetail(MineEnquiryActivity mine, int tab, String model) throws InterruptedException {
        ((TabLayout) mine.findViewById(R.id.mainTl)).getTabAt(tab).select();
        // idleMain lets the selected page settle before its list is read; the pager's child at the
        // tab's index is taken as that tab's page.
        Looping.idleMain();
        RecyclerView list = ((ViewGroup) mine.findViewById(R.id.mainVp)).getChildAt(tab).findViewById(R.id.rc_enquiry);
        Member.tap(row(list, model));
        return Robolectric.buildActivity(MineEnquiryDetailActivity.class,
                Screens.next(MineEnquiryDetailActivity.class)).setup().get();
    }

    /** The price row showing this price: its tick box. */
    static View tickOf(View list, String price) throws InterruptedException {
        View v = Member.shown(list, price);
        // Climbs from the price text until an ancestor holds a cb_select view, so the price must
        // sit inside a row that has a tick box.
        while (v.findViewById(R.id.cb_select) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.cb_select);
    }

    /**
     * Clicks the positive button of the latest dialog, which must be a support AlertDialog, then
     * idles so the click's handler runs before the test goes on.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Looping.idleMain();
    }

    @Test
    public void comparesTheQuotesOfAnEnquiry() throws Exception {
        MineEnquiryDetailActivity detail = openDetail(openMine(), 2, "速腾 2019款 1.4T 自动舒适型");
        Screens.assertTitleReads(detail.findViewById(R.id.toolbar), "询价详情");
        View quotes = detail.findViewById(R.id.rc_enquiry);
        Member.shown(detail.findViewById(R.id.tv_quote_title), "已有3家汽配商为您的2件配件报价");
        Member.shown(quotes, "前刹车片");
        Member.shown(quotes, "菲罗多");
        Member.shown(quotes, "机油滤清器");

        // one price per part: 2 oil filters at 68.00 and Bosch pads at 260.00, the store's freight is free
        Member.tap(tickOf(quotes, "￥68.00"));
        // 136.00 is 2 × 68.00; ticking the 260.00 price as well gives 396.00.
        Member.shown(detail.findViewById(R.id.tv_count_price), "合计：￥136.00");
        Member.tap(tickOf(quotes, "￥260.00"));
        Member.shown(detail.findViewById(R.id.tv_count_price), "合计：￥396.00");

        // a quote's remark
        View padsFromFirstStore = Member.shown(quotes, "京联汽配城旗舰店");
        // The same climb as tickOf, here up to the row holding tv_part_remark, so the remark
        // opened belongs to the first store's row.
        while (padsFromFirstStore.findViewById(R.id.tv_part_remark) == null) {
            padsFromFirstStore = (View) padsFromFirstStore.getParent();
        }
        Member.tap(padsFromFirstStore.findViewById(R.id.tv_part_remark));
        EnquiryRemarkActivity remark = Robolectric.buildActivity(EnquiryRemarkActivity.class,
                Screens.next(EnquiryRemarkActivity.class)).setup().get();
        Member.shown(remark.findViewById(android.R.id.content), "原厂包装，含报警线");

        // the suppliers it was sent to
        Member.tap(Member.shown(detail.findViewById(R.id.tv_list_title), "询价商发送列表(5)"));
        // The supplier count in the title, 5, matches the 5 rows of the list it opens.
        EnquiryStoreSendedActivity sent = Robolectric.buildActivity(EnquiryStoreSendedActivity.class,
                Screens.next(EnquiryStoreSendedActivity.class)).setup().get();
        RecyclerView stores = sent.findViewById(R.id.rc_enquiry_store_sended);
        Member.shown(stores, "众诚配件超市");
        assertEquals(5, stores.getAdapter().getItemCount());

        // a quote row's chat icon opens the chat with the store's staff
        View padsFromSecondStore = Member.shown(quotes, "顺达汽车配件商行");
        // Climbs to the row holding the chat icon; the started ChatActivity must get that store's
        // staff id as userId.
        while (padsFromSecondStore.findViewById(R.id.iv_store_im) == null) {
            padsFromSecondStore = (View) padsFromSecondStore.getParent();
        }
        Member.tap(padsFromSecondStore.findViewById(R.id.iv_store_im));
        assertEquals("store12_kf01", Screens.next(ChatActivity.class).getStringExtra("userId"));
    }

    @Test
    public void closesAnEnquiryBeingQuoted() throws Exception {
        // Tab 1 is the being-quoted tab, and this enquiry has no quote yet.
        MineEnquiryDetailActivity detail = openDetail(openMine(), 1, "雅阁 2018款 260TURBO 精英版");
        Member.shown(detail.findViewById(R.id.tv_quote_title), "暂未有汽配商为您的询价单报价，请耐心等待");
        Member.tap(detail.findViewById(R.id.close_button));
        confirm();
        assertTrue(Looping.idleUntil(detail::isFinishing, 10_000));
        // After the close is confirmed the detail finishes with result code 1.
        assertEquals(1, shadowOf(detail).getResultCode());

        // no longer among those being quoted
        TabLayout tabs = openMine().findViewById(R.id.mainTl);
        // A newly opened list is waited on until the being-quoted count reads 0, down from 1.
        assertTrue(Looping.idleUntil(() -> "询价中(0)".equals(String.valueOf(tabs.getTabAt(1).getText())), 10_000));
    }

    @Test
    public void closesAQuotedEnquiryNotYetOrdered() throws Exception {
        MineEnquiryDetailActivity detail = openDetail(openMine(), 2, "卡罗拉 2020款 1.2T 精英版");
        Member.shown(detail.findViewById(R.id.tv_quote_title), "已有2家汽配商为您的1件配件报价");
        // The close button shows on this quoted enquiry, which has not been ordered.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.close_button).getVisibility());
        Member.tap(detail.findViewById(R.id.close_button));
        confirm();
        assertTrue(Looping.idleUntil(detail::isFinishing, 10_000));

        TabLayout tabs = openMine().findViewById(R.id.mainTl);
        // The quoted count must drop from 2 to 1.
        assertTrue(Looping.idleUntil(() -> "已报价(1)".equals(String.valueOf(tabs.getTabAt(2).getText())), 10_000));
    }

    @Test
    public void enquiresAgainFromAnOldEnquiry() throws Exception {
        MineEnquiryDetailActivity detail = openDetail(openMine(), 2, "速腾 2019款 1.4T 自动舒适型");
        Member.shown(detail.findViewById(R.id.tv_quote_title), "已有3家汽配商为您的2件配件报价");
        // reorderTv asks for confirmation first; once confirm accepts it, the parts screen is
        // started with the old enquiry's parts.
        Member.tap(detail.findViewById(R.id.reorderTv));
        confirm();

        // the parts and suppliers are copied into a new enquiry
        PartsPurchasingActivity parts = Robolectric.buildActivity(PartsPurchasingActivity.class,
                Screens.next(PartsPurchasingActivity.class)).setup().get();
        RecyclerView list = parts.findViewById(R.id.rc_parts);
        Member.shown(list, "前刹车片");
        Member.shown(list, "04E115561H");
        // each part keeps its quality requirement
        Member.shown(list, "原厂件,品牌件");
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(5)");
        Member.tap(parts.findViewById(R.id.btn_publish));
        PublishSuccessActivity success = Robolectric.buildActivity(PublishSuccessActivity.class,
                Screens.next(PublishSuccessActivity.class)).setup().get();
        // All 5 suppliers carried over from the old enquiry are sent the new one.
        assertEquals("已发送给5家供应商", ((TextView) success.findViewById(R.id.tv_store_num)).getText().toString());

        // the old one is closed, the new one is being quoted
        JsonObject old = server.data("enquiries").getAsJsonArray().get(0).getAsJsonObject();
        // Index 0 is the old enquiry, now state 5; index 3 is the new one, added after the 3
        // already there, with state 1 and a summary naming both parts.
        assertEquals("5", old.get("state").getAsString());
        JsonObject again = server.data("enquiries").getAsJsonArray().get(3).getAsJsonObject();
        assertEquals("1", again.get("state").getAsString());
        assertEquals("前刹车片、机油滤清器 共2项", again.get("appcon").getAsString());
        // quality_source keeps each part's choices: 1,2 for the first part, which showed two
        // requirements, and 1 for the second.
        assertEquals("1,2", again.getAsJsonArray("parts_info").get(0).getAsJsonObject().get("quality_source").getAsString());
        assertEquals("1", again.getAsJsonArray("parts_info").get(1).getAsJsonObject().get("quality_source").getAsString());
    }

    /** The enquiry being quoted → 供应商: the suppliers it went to. */
    private static RecyclerView suppliers() throws InterruptedException {
        MineEnquiryDetailActivity detail = openDetail(openMine(), 1, "雅阁 2018款 260TURBO 精英版");
        Member.shown(detail.findViewById(R.id.tv_quote_title), "暂未有汽配商为您的询价单报价，请耐心等待");
        // The supplier row opens the merchant list, whose 6 rows are checked before the list is
        // returned to the contact tests.
        Member.tap(detail.findViewById(R.id.ll_supplier));
        EnquiryDetailSelectMerchantActivity merchants = Robolectric.buildActivity(EnquiryDetailSelectMerchantActivity.class,
                Screens.next(EnquiryDetailSelectMerchantActivity.class)).setup().get();
        RecyclerView stores = merchants.findViewById(R.id.rc_enquiry);
        assertEquals(6, stores.getAdapter().getItemCount());
        return stores;
    }

    /** One of the suppliers → its chat staff. */
    private static ServiceListActivity supplierStaff(String store) throws InterruptedException {
        // Tapping the store's row starts its staff list, which is built from the started Intent.
        Member.tap(row(suppliers(), store));
        return Robolectric.buildActivity(ServiceListActivity.class, Screens.next(ServiceListActivity.class)).setup().get();
    }

    /** Contact by phone: a supplier's phone icon lists its contacts; one is dialled. */
    @Test
    public void callsASupplier() throws Exception {
        // Only the phone icon inside the row is tapped; tapping the row itself opens the staff
        // list, as supplierStaff does.
        Member.tap(row(suppliers(), "京联汽配城旗舰店").findViewById(R.id.telephoneLl));
        // The contacts dialog is a platform android.app.AlertDialog, unlike the support dialog
        // confirm clicks, so it is waited for by that type.
        assertTrue(Looping.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog, 10_000));
        ListView contacts = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("王经理 13911110001", contacts.getAdapter().getItem(0).toString());
        // performItemClick needs a view, so one is made from the adapter for position 0.
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        // A one-element array lets the lambda keep the Intent it finds, since a local captured by
        // a lambda must be effectively final.
        Intent[] dial = new Intent[1];
        // Each check pops the next started Intent with getNextStartedActivity, so the wait passes
        // only once the popped Intent is a dial Intent.
        assertTrue(Looping.idleUntil(() -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_DIAL.equals(dial[0].getAction()), 10_000));
        assertEquals("tel:13911110001", dial[0].getDataString());
    }

    /** Contact a supplier of the enquiry: its staff, the chat with the enquiry on top, sent as a card. */
    @Test
    public void contactsASupplierAboutTheEnquiry() throws Exception {
        ServiceListActivity service = supplierStaff("恒通汽配商行");
        // Tapping the staff row starts the chat with that staff member's id as userId.
        Member.tap(row(service.findViewById(R.id.rc_enquiry), "联系人:恒通汽配-孙经理"));
        Intent open = Screens.next(ChatActivity.class);
        assertEquals("store21_kf01", open.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        View screen = chat.getWindow().getDecorView();
        // Before anything is sent, the chat shows the enquiry's number and car at the top.
        Member.shown(screen, "询价单号: XJ20240308003");
        Member.shown(screen, "车型信息: 雅阁 2018款 260TURBO 精英版");
        Member.tap(Member.find(screen, "发送询价单"));
        // Sending adds a text message to that staff's conversation; its track attribute holds the
        // message type and enquiry number, and userinfo holds the member's mobile.
        EMMessage card = EMClient.getInstance().chatManager().getConversation("store21_kf01").getLastMessage();
        assertEquals("询价单", ((EMTextMessageBody) card.getBody()).getMessage());
        assertEquals("enquiryAdvisory", card.getJSONObjectAttribute("track").getString("messageType"));
        assertEquals("XJ20240308003", card.getJSONObjectAttribute("track").getString("enquirySn"));
        assertEquals("13800138000", card.getJSONObjectAttribute("userinfo").getString("mobile"));
        // After sending, the card's line with the number, car and enquiry time must be on screen.
        Member.shown(screen, "询价单号 : XJ20240308003   车型 : 雅阁 2018款 260TURBO 精英版  询价时间 : 2024-03-08 11:05");
    }

    /** A supplier without chat staff: the list stays empty and says so. */
    @Test
    public void supplierWithoutChatStaff() throws Exception {
        ServiceListActivity service = supplierStaff("广源汽车配件");
        // This store has no chat staff, so the screen shows a notice and its list has 0 rows.
        Member.shown(service.getWindow().getDecorView(), "该商家暂未开通在线客服");
        assertEquals(0, ((RecyclerView) service.findViewById(R.id.rc_enquiry)).getAdapter().getItemCount());
    }
}
