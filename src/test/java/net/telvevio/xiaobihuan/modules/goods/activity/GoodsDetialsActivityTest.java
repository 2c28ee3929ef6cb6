package net.telvevio.xiaobihuan.modules.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs G1, G2 and G3: a goods detail opened from the home page, added to the cart, bought at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class GoodsDetialsActivityTest {
    private GoodsDetialsActivity detail;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // the user taps the first goods of the home page's guess-you-like list
        PageActivity page = Member.openMainScreen();
        RecyclerView guess = page.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.guessGoodsListRv);
        Member.shown(guess, "曼牌 机油滤清器 W719/30");
        Member.tap(guess.getChildAt(0).findViewById(R.id.rootLayout));
        detail = Robolectric.buildActivity(GoodsDetialsActivity.class, Member.next(page)).setup().get();
        Member.shown(detail.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheGoods() throws Exception {
        assertEquals("高效过滤 原厂品质", text(R.id.tv_title_child_horizontal));
        assertEquals("￥45.00", text(R.id.common_tv_left));
        assertEquals("58.00", text(R.id.common_tv_child));
        assertEquals("有货", text(R.id.tv_store_state));
        assertEquals("可开发票", text(R.id.start));
        assertEquals("正品保障 假一赔十", text(R.id.tv_service));
        assertEquals("次日达", text(R.id.common_tv_sends_type));
        assertEquals("立即购买", text(R.id.buy));
    }

    @Test
    public void addsTheChosenQuantityToTheCart() throws Exception {
        Member.tap(detail.findViewById(R.id.ll_addtion));
        Member.tap(detail.findViewById(R.id.ll_addtion));
        assertEquals("3", text(R.id.ed_goods_number));
        Member.tap(detail.findViewById(R.id.ll_add_shop_carts));
        assertTrue(Looping.idleUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("1", text(R.id.unReadCountTv));

        // the cart icon opens the cart, which holds the goods three times
        Member.tap(detail.findViewById(R.id.messageFl));
        Intent open = Member.next(detail);
        ShopCartsActivity cart = Robolectric.buildActivity(ShopCartsActivity.class, open).setup().get();
        View name = Member.shown(cart.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        View row = (View) name.getParent();
        while (row.findViewById(R.id.ed_goods_number) == null) {
            row = (View) row.getParent();
        }
        assertEquals("3", ((TextView) row.findViewById(R.id.ed_goods_number)).getText().toString());
    }

    @Test
    public void buyNowConfirmsAnOrderOfThatGoods() throws Exception {
        Member.tap(detail.findViewById(R.id.ll_buy_now));
        Intent confirm = Member.next(detail);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("3", confirm.getStringExtra("type"));
        assertEquals("1002|1", confirm.getStringExtra("goods_info"));

        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        View screen = order.getWindow().getDecorView();
        Member.shown(screen, "收货人:王师傅");
        Member.shown(screen, "京联汽配城旗舰店");
        Member.shown(screen, "x1");
        Member.shown(screen, "￥45.00");
    }
}
