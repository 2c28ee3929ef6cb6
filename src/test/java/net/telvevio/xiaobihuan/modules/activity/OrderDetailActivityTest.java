/*
 * Reaches an order's detail screen the way a member would: the home tab's order tile, then the
 * first page of the order list, then that order's tracking button. One test checks the detail's
 * fields, follows the tracking entry to the timeline screen, and checks the title bar's link to
 * the order's web page. The other contacts the store from the detail: a staff popup appears, the
 * chosen staff member's chat opens with the order in it, and sending the order leaves a card
 * message in that staff member's conversation. No state is kept between tests beyond what setUp
 * resets.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** An order's detail from my orders, its tracking timeline and its web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void showsAnOrderAndItsTimeline() throws Exception {
        PageActivity page = Member.openMainScreen();
        // Member.shown returns the view showing the tile's label, which is not necessarily the
        // clickable item.
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "订单协助");
        // Climbs parents until the view is a direct child of the RecyclerView, the item view that
        // takes the tap.
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        // Member.next(page) gives the intent the main screen just started, built here into the
        // real order list.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Member.next(page)).setup().get();
        // Searches the view of the adapter's item 0, so the test relies on getItem returning the
        // fragment already attached to the ViewPager; a fresh, unattached fragment would have a
        // null view.
        View all = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.mainVp)).getAdapter()).getItem(0).getView();
        Member.shown(all, "2024030909300003");
        Member.tap(Member.shown(all, "查看物流"));
        // The detail is opened with the stub's order id in its extras, not with the order number
        // the list shows.
        Intent open = Screens.next(OrderDetailActivity.class);
        assertEquals("9003", open.getStringExtra("order_id"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        Member.shown(root, "2024030909300003");
        Member.shown(root, "京联汽配城旗舰店");
        Member.shown(root, "待发货");
        Member.shown(root, "2024-03-09 09:30:05");
        Member.shown(root, "是");
        Member.shown(root, "微信支付");

        // The tracking entry on the detail screen opens the timeline screen.
        Member.tap(detail.findViewById(R.id.tv_look_logistics_infor));
        StateDetialActivity timeline = Robolectric.buildActivity(StateDetialActivity.class, Member.next(detail)).setup().get();
        View steps = timeline.getWindow().getDecorView();
        // Each timeline step is expected as one text, with its action, time and actor joined by
        // newlines.
        Member.shown(steps, "支付了订单(微信支付)\n2024-03-09 09:31:47\n买家");
        Member.shown(steps, "提交了订单\n2024-03-09 09:30:05\n买家");
        // visibleTexts is used for the title because only its presence among the screen's texts
        // matters, not which view holds it.
        assertTrue(Screens.visibleTexts(timeline).contains("日志跟踪"));

        // the title bar's entry opens the order's web page
        Member.shown(detail.findViewById(R.id.right_title), "订单页面");
        Member.tap(detail.findViewById(R.id.right_title));
        Intent web = Member.next(detail);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The web page's URL carries the order number from the list, not the order id from the
        // intent extras.
        assertEquals("http://orders.example/m/mm.jsp?d=2024030909300003", web.getStringExtra("url"));
        // Checkout.fetch loads the page through the stub server, and the page's text becomes the
        // failure message below.
        String shown = Checkout.fetch(web.getStringExtra("url"));
        assertTrue(shown, shown.contains("<title>订单 2024030909300003</title>") && shown.contains("京联汽配城旗舰店 待发货"));
    }

    /** The order's 联系商家 picks one of the store's staff; the chat shows the order and sends it as a card. */
    @Test
    public void sendsTheOrderToTheStoreInChat() throws Exception {
        PageActivity page = Member.openMainScreen();
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "订单协助");
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Member.next(page)).setup().get();
        View all = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.mainVp)).getAdapter()).getItem(0).getView();
        Member.tap(Member.shown(all, "查看物流"));
        // Same path as the first test up to the detail screen, without re-checking its fields.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, Screens.next(OrderDetailActivity.class)).setup().get();
        Member.shown(detail.getWindow().getDecorView(), "2024030909300003");

        Member.tap(detail.findViewById(R.id.orderImLl));
        // A one-element array holds the popup, because the lambda can only capture an effectively
        // final local, and the value it stores is read again after the wait.
        PopupWindow[] popup = new PopupWindow[1];
        // Polls the application's shadow for its latest popup window until one exists and is
        // showing, or 10,000 ms pass.
        assertTrue(Looping.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 10_000));
        ListView staff = popup[0].getContentView().findViewById(R.id.Kufu_listview);
        // The store in the stub data has two staff entries, so the list must hold exactly two
        // rows.
        assertEquals(2, staff.getAdapter().getCount());
        // performItemClick needs a row view; getView(0, null, staff) builds a fresh one for
        // position 0 so the list's click listener runs for the first staff member.
        staff.performItemClick(staff.getAdapter().getView(0, null, staff), 0, 0);
        Intent open = Screens.next(ChatActivity.class);
        // The chat is addressed to the first staff member's user id, and the store travels as a
        // serialized bean.
        assertEquals("store11_kf01", open.getStringExtra("userId"));
        assertEquals("京联汽配城旗舰店", ((StoreLittleBean) open.getSerializableExtra("StoreLittleBean")).getStore_name());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        View screen = chat.getWindow().getDecorView();
        Member.shown(screen, "订单编号：2024030909300003");
        Member.shown(screen, "下单时间：2024-03-09 09:30:05");
        Member.tap(Member.find(screen, "发送订单"));
        // The last message of that staff member's conversation is taken as the card just sent; its
        // text body is plain, and the order details ride in the track and userinfo JSON
        // attributes.
        EMMessage card = EMClient.getInstance().chatManager().getConversation("store11_kf01").getLastMessage();
        assertEquals("订单", ((EMTextMessageBody) card.getBody()).getMessage());
        assertEquals("sendOrder", card.getJSONObjectAttribute("track").getString("messageType"));
        assertEquals("2024030909300003", card.getJSONObjectAttribute("track").getString("orderSn"));
        assertEquals("13800138000", card.getJSONObjectAttribute("userinfo").getString("mobile"));
        // The expected line is built from the card's own amount, so the test fixes only the order
        // number and time, and the screen must show exactly what was sent.
        Member.shown(screen, "订单单号 : 2024030909300003  订单金额 : " + card.getJSONObjectAttribute("track").getString("orderAmount")
                + "下单时间 : 2024-03-09 09:30:05");
    }
}
