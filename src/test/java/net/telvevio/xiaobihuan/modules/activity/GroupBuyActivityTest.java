package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.Checkout;
import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.fragment.ShopCartsFragmentTest;
import net.telvevio.xiaobihuan.modules.mineorders.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A topic's group-buy sets, one set's goods with its set price, and the whole set put in the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class GroupBuyActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsTheTopicsSetsShowsOneAndPutsItInTheCart() throws Exception {
        PageActivity page = Member.openMainScreen();
        // the oil filter on its own, at its own ￥45
        ShopCartsFragmentTest.addGuessed(page, 0);
        // nothing in the app opens the group-buy list: it is started with the extras its code reads
        GroupBuyActivity sets = Robolectric.buildActivity(GroupBuyActivity.class,
                new Intent().putExtra("special_id", "41").putExtra("title", "套装专区")).setup().get();
        Member.shown(sets.getWindow().getDecorView(), "套装专区");
        Member.shown(sets.getWindow().getDecorView(), "点火套装 火花塞四支");
        ListView list = sets.findViewById(R.id.group_data);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Looping.idleMain();
        GroupDetailsActivity set = Robolectric.buildActivity(GroupDetailsActivity.class, Member.next(sets)).setup().get();
        Member.shown(set.getWindow().getDecorView(), "大众保养套装 机滤+机油");
        Member.shown(set.getWindow().getDecorView(), "嘉实多 极护全合成机油 5W-30 4L");
        assertEquals("套装价：￥370.00", ((TextView) set.findViewById(R.id.tv_group_total)).getText().toString());
        assertEquals("原价：￥486.00  共2件商品", ((TextView) set.findViewById(R.id.tv_group_original)).getText().toString());

        // 整套加入购物车: each goods of the set, as many as the set holds
        Member.tap(set.findViewById(R.id.tv_group_add_cart));
        assertTrue(Looping.idleUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        View cart = ShopCartsFragmentTest.openCart(page);
        for (String name : new String[] {"曼牌 机油滤清器 W719/30", "嘉实多 极护全合成机油 5W-30 4L"}) {
            assertEquals("1", ((TextView) ShopCartsFragmentTest.row(cart, name).findViewById(R.id.ed_goods_number)).getText().toString());
        }
        Member.tap(cart.findViewById(R.id.ll_selected_all));
        Member.tap(ShopCartsFragmentTest.row(cart, "曼牌 机油滤清器 W719/30").findViewById(R.id.ll_addtion));
        StubServer server = StubServer.start();
        assertTrue(Looping.idleUntil(() -> heldFilters(server) == 3, 10_000));
        // the filter's stock falls to 1, below the 2 + 1 in the cart: each goods is held to its stock over all its rows
        JsonObject filter = server.data("goods").getAsJsonArray().get(1).getAsJsonObject();
        filter.addProperty("goods_storage", "1");
        Member.tap(set.findViewById(R.id.tv_group_add_cart));
        assertTrue(Looping.idleUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        Member.tap(cart.findViewById(R.id.ll_buy_now));
        ConfirmOrderActivity refused = Robolectric.buildActivity(ConfirmOrderActivity.class, Member.next(page)).setup().get();
        assertTrue(Looping.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("曼牌 机油滤清器 W719/30 库存不足"), 10_000));
        refused.finish();
        // − is taken though the rows are still over the stock; + past it is refused: the cart opened afresh shows 1
        Member.tap(ShopCartsFragmentTest.row(cart, "曼牌 机油滤清器 W719/30").findViewById(R.id.ll_subtraction));
        assertTrue(Looping.idleUntil(() -> heldFilters(server) == 2, 10_000));
        Member.tap(ShopCartsFragmentTest.row(cart, "曼牌 机油滤清器 W719/30").findViewById(R.id.ll_addtion));
        View fresh = ShopCartsFragmentTest.openCart(page);
        assertTrue(Looping.idleUntil(() -> "1".equals(filterNumber(fresh)), 10_000));
        filter.addProperty("goods_storage", "200");
        Member.tap(fresh.findViewById(R.id.ll_selected_all));
        // the set's goods are billed at the set's price, ￥370, beside the filter's own ￥45: in the cart, at checkout and in the order
        assertEquals("合计:￥415.00", ((TextView) fresh.findViewById(R.id.tv_total_price)).getText().toString());
        Member.tap(fresh.findViewById(R.id.ll_buy_now));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, Member.next(page)).setup().get();
        assertTrue(Looping.idleUntil(() -> "￥415.00".equals(((TextView) confirm.findViewById(R.id.tv_pay_real)).getText().toString()), 10_000));
        Checkout.choosePay(confirm, "线下转账");
        Member.tap(confirm.findViewById(R.id.ll_buy_now));
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Member.next(confirm)).setup().get();
        Member.shown(Checkout.tab(orders, 1), "￥415.00");
    }

    /** The number the cart shows on the oil filter's own row, or null while it shows none. */
    private static String filterNumber(View cart) {
        View row = Member.find(cart, "曼牌 机油滤清器 W719/30");
        while (row != null && row.findViewById(R.id.ed_goods_number) == null) {
            row = (View) row.getParent();
        }
        return row == null ? null : ((TextView) row.findViewById(R.id.ed_goods_number)).getText().toString();
    }

    /** How many oil filters the stand-in's cart of member 1001 holds over its rows. */
    private static int heldFilters(StubServer server) {
        int held = 0;
        for (JsonElement row : server.data("carts").getAsJsonObject().getAsJsonArray("1001")) {
            held += "1002".equals(row.getAsJsonObject().get("goods_id").getAsString()) ? row.getAsJsonObject().get("goods_num").getAsInt() : 0;
        }
        return held;
    }
}
