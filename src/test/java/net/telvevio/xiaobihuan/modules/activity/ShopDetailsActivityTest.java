/*
 * Exercises a store's home page reached from the supplier list, and the chat with its staff, each
 * test starting from a reset stub server. The first test opens the store's row and checks its
 * address, review count and goods. It then toggles the price sort twice, adds the cheapest item to
 * the cart and opens the reviews. firstName reads the name label of the goods list's first visible
 * row and returns "" while the list has no children, so polling it before rows appear simply keeps
 * waiting. The second test picks the second staff member and sends a message through the chat
 * client.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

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

/** A store's home page from the supplier list: its data and goods, sorted by price, one into the cart, its reviews. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private static String firstName(ListView goods) {
        return goods.getChildCount() == 0 ? "" : ((TextView) goods.getChildAt(0).findViewById(R.id.quick_buy)).getText().toString();
    }

    @Test
    public void storeShowsSortsAddsToCartAndOpensReviews() throws Exception {
        SupplierStoerListActivity suppliers = SupplierStoerListActivityTest.openSuppliers();
        ListView stores = ((PullToRefreshListView) suppliers.findViewById(R.id.shoplistview)).getRefreshableView();
        View row = Member.shown(stores, "京联汽配城旗舰店");
        // performItemClick needs the list's own child, so the climb stops at the view whose parent
        // is the list.
        while (row.getParent() != stores) {
            row = (View) row.getParent();
        }
        stores.performItemClick(row, stores.getPositionForView(row), 0);
        Looping.idleMain();
        ShopDetailsActivity store = Robolectric.buildActivity(ShopDetailsActivity.class, Member.next(suppliers)).setup().get();
        View screen = store.getWindow().getDecorView();
        Member.shown(screen, "北京市丰台区京联汽配城A座 108 号");
        Member.shown(screen, "汽修店说(2)");
        Member.shown(screen, "已售3260件");
        Member.shown(screen, "博世 前刹车片 陶瓷配方");
        ListView goods = store.findViewById(R.id.shopdetailslv);
        // The store has four goods in the stub data.
        assertEquals(4, goods.getAdapter().getCount());

        // by price: dearest first, then cheapest first
        Member.tap(store.findViewById(R.id.rl_common_sort_center));
        // The first sort tap puts the dearest item first; the second reverses the order, so the
        // ￥45.00 oil filter leads.
        assertTrue(Looping.idleUntil(() -> "嘉实多 极护全合成机油 5W-30 4L".equals(firstName(goods)), 10_000));
        Member.tap(store.findViewById(R.id.rl_common_sort_center));
        assertTrue(Looping.idleUntil(() -> "曼牌 机油滤清器 W719/30".equals(firstName(goods)), 10_000));
        assertEquals("￥45.00", ((TextView) goods.getChildAt(0).findViewById(R.id.quick_buy_price)).getText().toString());

        Member.tap(goods.getChildAt(0).findViewById(R.id.ll_add_carts));
        assertTrue(Looping.idleUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));

        // the reviews, newest first
        Member.tap(store.findViewById(R.id.rl_shop_comments));
        CommentShopActivity reviews = Robolectric.buildActivity(CommentShopActivity.class, Member.next(store)).setup().get();
        ListView list = ((PullToRefreshListView) reviews.findViewById(R.id.lv_comment_shop)).getRefreshableView();
        Member.shown(list, "机滤价格实在，老板很热情。");
        Member.shown(list, "顺义华通汽修");
        // The adapter count includes the pull-to-refresh header and footer views, so two reviews
        // mean 2 plus those.
        assertTrue(Looping.idleUntil(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount(), 10_000));
    }

    /** 联系商家 lists the store's chat staff; one opens the chat with the store's card on top. */
    @Test
    public void contactsTheStoreInChat() throws Exception {
        ListView staff = Chats.storeStaff(Member.openMainScreen());
        assertEquals(2, staff.getAdapter().getCount());
        // Position 1, with a freshly made row view, selects the second staff member, whose chat id
        // is store11_kf02.
        staff.performItemClick(staff.getAdapter().getView(1, null, staff), 1, 1);
        Intent open = Screens.next(ChatActivity.class);
        assertEquals("store11_kf02", open.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        View screen = chat.getWindow().getDecorView();
        Member.shown(screen, "主营范围：大众 丰田 全车配件");
        Member.shown(screen, "4.8分");
        Chats.type(chat, "刹车片今天能送到吗");
        Member.shown(screen, "刹车片今天能送到吗");
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("store11_kf02").getLastMessage();
        assertEquals("store11_kf02", sent.getTo());
        // The message must be stored in that conversation with a successful send status.
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
    }
}
