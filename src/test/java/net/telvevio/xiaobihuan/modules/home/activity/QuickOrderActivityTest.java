/*
 * Drives the quick-order screens end to end under Robolectric, against a stub server that is
 * started and reset before each test so every test sees the same stores, goods and orders. Each
 * test reaches QuickOrderActivity through open, which goes from the main screen to the quick menu
 * and then to one of its buttons. Robolectric does not launch started activities, so each later
 * screen is built by hand from the intent the previous screen started. Waits go through
 * Looping.idleUntil with a 10-second limit. The helpers find dialogs, clickable ancestors and list
 * rows from the text they show.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.modules.activity.ExpandButtonMenuActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;
import net.telvevio.xiaobihuan.modules.home.view.ClassifyDialog;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;
import net.telvevio.xiaobihuan.modules.quick_order.activity.AffirmOrderPreActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.view.FilterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The main screen's quick menu opens quick order: a store's goods, filtered, ticked and counted, the cars a goods
 * fits, the search screen, and the direct order confirmed and placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class QuickOrderActivityTest {
    /**
     * Kept after setUp so the first test can read the stub's stored orders and see that the placed
     * order reached it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset after start so data written by an earlier test, such as placed orders, does not
        // carry into this one.
        server = StubServer.start();
        server.reset();
    }

    @Test
    public void ordersAStoresGoodsFromTheQuickMenu() throws Exception {
        QuickOrderActivity quick = open("快速下单");
        View screen = quick.getWindow().getDecorView();
        RecyclerView goods = quick.findViewById(R.id.rc_goods);
        // the store with the most goods is matched by itself
        Member.shown(screen, "已选择：京联汽配城旗舰店");
        // The list fills from the stub asynchronously, so the count is polled for up to 10
        // seconds; idleUntil returns false on timeout and the assert then fails.
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 4, 10_000));

        // the brand filter keeps 博世's brake pads
        Member.tap(quick.findViewById(R.id.tv_filter));
        // Found by type among the shown dialogs, waiting until one of that kind is showing.
        Dialog filter = latest(FilterDialog.class);
        // The brand's text view may not handle taps itself, so clickable climbs to the nearest
        // ancestor that has a click listener.
        Member.tap(clickable(Member.shown(filter.getWindow().getDecorView(), "博世")));
        Member.tap(filter.findViewById(R.id.tv_submit));
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 1, 10_000));
        // With one item left after filtering, the first laid-out row is the filtered goods.
        View row = goods.getChildAt(0);
        assertEquals("博世 前刹车片 陶瓷配方", text(row, R.id.tv_good_name));
        assertEquals("适配:大众 速腾 2019", text(row, R.id.tv_shipei));

        // the cars it fits
        Member.tap(row.findViewById(R.id.tv_more_goods));
        // tv_more_goods starts the fitted-cars screen; Member.next hands over the intent it
        // started, which is built into a live activity here.
        QuickOrderMoreCarActivity cars = Robolectric.buildActivity(QuickOrderMoreCarActivity.class, Member.next(quick)).setup().get();
        Member.shown(cars.getWindow().getDecorView(), "大众 速腾 2019款 1.4T 自动舒适型");
        Member.shown(cars.getWindow().getDecorView(), "大众 速腾 2019款 1.4T 自动豪华型");

        // tick it, two of them: the total follows
        Member.tap(row);
        // Child index 2 of the stepper is the view tapped to take the count from one to two, so
        // 536.00 is twice a unit price of 268.00.
        Member.tap(((ViewGroup) row.findViewById(R.id.ss_plus_sub)).getChildAt(2));
        assertEquals("合计：￥536.00", ((TextView) quick.findViewById(R.id.tv_count_price)).getText().toString());
        Member.tap(quick.findViewById(R.id.tv_submit));
        // Submitting with a ticked goods starts the confirm screen, whose id extra must be "11".
        Intent confirm = Member.next(quick);
        assertEquals("11", confirm.getStringExtra(AffirmOrderPreActivity.INTENT_KEY_ID));

        // confirmed with the default address and paid offline, the order is in my orders
        AffirmOrderPreActivity affirm = Robolectric.buildActivity(AffirmOrderPreActivity.class, confirm).setup().get();
        View page = affirm.getWindow().getDecorView();
        Member.shown(page, "收货人：王师傅");
        Member.shown(page, "合计：￥536.00");
        // A first submit with no payment choice is refused with a toast.
        Member.tap(affirm.findViewById(R.id.tv_submit));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Choosing offline transfer lets the second submit go through.
        Member.tap(clickable(Member.shown(page, "线下转账")));
        Member.tap(affirm.findViewById(R.id.tv_submit));
        // The placed order opens the order list, and the confirm screen finishes.
        Intent orders = Member.next(affirm);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(affirm.isFinishing());
        // The stub keeps orders as a JSON array; the test reads its last element, and that order's
        // first goods id shows what the app sent.
        int count = server.data("orders").getAsJsonArray().size();
        assertEquals("1001", server.data("orders").getAsJsonArray().get(count - 1).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void searchesByWordAndVoiceThenOrders() throws Exception {
        QuickOrderActivity quick = open("快速下单");
        Member.shown(quick.getWindow().getDecorView(), "已选择：京联汽配城旗舰店");
        // clickMenuItem must report the action_add item as handled; handling it opens the search
        // screen.
        assertTrue(shadowOf(quick).clickMenuItem(R.id.action_add));
        SearchQuickOrderActivity search = Robolectric.buildActivity(SearchQuickOrderActivity.class, Member.next(quick)).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("火花塞", true);
        View found = Member.shown(search.getWindow().getDecorView(), "NGK 铱金火花塞 ILZKR7B11");
        // The match is the name text view; climbing until a view holds cb_select reaches the whole
        // result row, which is tapped to select it.
        while (found.findViewById(R.id.cb_select) == null) {
            found = (View) found.getParent();
        }
        Member.tap(found);
        Member.tap(search.findViewById(R.id.tv_submit));
        Intent confirm = Member.next(search);
        // The goods info extra is a string, and containing "1004" shows that the searched goods'
        // id was carried to the confirm screen.
        assertEquals("12", confirm.getStringExtra(AffirmOrderPreActivity.INTENT_KEY_ID));
        String goodsInfo = confirm.getStringExtra(AffirmOrderPreActivity.INTENT_KEY_GOODS_INFO);
        assertTrue(goodsInfo, goodsInfo.contains("1004"));
    }

    @Test
    public void asksForAStoreAndGoodsBeforeOrdering() throws Exception {
        // the usual goods: those of my orders, the most bought first
        QuickOrderActivity usual = open("常购商品");
        // The usual-goods screen is filled from past orders even though no store is shown as
        // chosen.
        RecyclerView list = usual.findViewById(R.id.rc_goods);
        assertTrue(Looping.idleUntil(() -> list.getAdapter().getItemCount() == 4, 10_000));
        // Submitting here, with no store chosen, gives the pick-a-store toast.
        Member.tap(usual.findViewById(R.id.tv_submit));
        assertEquals("请选择店铺！", ShadowToast.getTextOfLatestToast());

        QuickOrderActivity quick = open("快速下单");
        View screen = quick.getWindow().getDecorView();
        Member.shown(screen, "已选择：京联汽配城旗舰店");
        // This screen has a store preselected but nothing ticked, so the refusal becomes the
        // pick-goods toast.
        Member.tap(quick.findViewById(R.id.tv_submit));
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        // another store picked by hand
        Member.tap(quick.findViewById(R.id.ll_supplier));
        // ll_supplier starts the store list for a result; its intent is kept so the answer can be
        // delivered against it.
        ShadowActivity.IntentForResult pick = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(SupplierStoerListActivity.class.getName(), pick.intent.getComponent().getClassName());
        ShopEntity2 store = new ShopEntity2();
        store.setStore_id("12");
        store.setStore_name("顺达汽车配件商行");
        // The result is faked as the store list would send it: RESULT_OK and a ShopEntity2 under
        // the "shopEntity" key, with only the id and name set.
        shadowOf(quick).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("shopEntity", store));
        Member.shown(screen, "已选择：顺达汽车配件商行");
        RecyclerView goods = quick.findViewById(R.id.rc_goods);
        // The second store's two goods replace the first store's four.
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 2, 10_000));
        // 分类 offers the classes this store sells; one picked narrows its goods
        Member.tap(quick.findViewById(R.id.tv_classify));
        ExpandableListView classes = latest(ClassifyDialog.class).findViewById(R.id.expand_list);
        // The group is clicked first so its children are shown, and then the child class is
        // picked.
        pick(classes, "电器电子");
        pick(classes, "蓄电池");
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 1, 10_000));
        assertEquals("瓦尔塔 蓄电池 20-72 12V", text(goods.getChildAt(0), R.id.tv_good_name));
    }

    /**
     * Clicks the row of an expandable list that shows the given text, as a user tap would. The
     * text's view is climbed to the list's direct child so getPositionForView can give its flat
     * position, which counts groups and expanded children together. idleMain then runs any work
     * the click posted.
     */
    private static void pick(ExpandableListView list, String text) throws InterruptedException {
        View row = Member.shown(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        Looping.idleMain();
    }

    /** Opens the quick menu from the main screen and taps one of its buttons. */
    private static QuickOrderActivity open(String button) throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.tv_page_quick));
        ExpandButtonMenuActivity menu = Robolectric.buildActivity(ExpandButtonMenuActivity.class, Member.next(page)).setup().get();
        // The quick menu's buttons are in the latest shown dialog and are found by their text.
        Member.tap(Member.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
        Intent open = Member.next(menu);
        // Choosing a button must close the menu.
        assertTrue(menu.isFinishing());
        return Robolectric.buildActivity(QuickOrderActivity.class, open).setup().get();
    }

    /**
     * Waits up to 10 seconds for a showing dialog of the given type and returns it. When several
     * match, the last one in the shown-dialogs list wins, because the loop overwrites found[0];
     * the one-element array lets the lambda set that result. On timeout, the assert message lists
     * the latest toast (or "null") and each shown dialog's class with its showing flag, to tell
     * what appeared instead.
     */
    private static Dialog latest(Class<?> kind) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        boolean shown = Looping.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (kind.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 10_000);
        StringBuilder all = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            all.append(" ").append(d.getClass().getSimpleName()).append(d.isShowing());
        }
        assertTrue(kind.getSimpleName() + " not shown: " + all, shown);
        return found[0];
    }

    /**
     * Returns v or its nearest ancestor that has a click listener; such an ancestor must exist for
     * the climb to end at a View.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The view with that id inside the row must be a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
