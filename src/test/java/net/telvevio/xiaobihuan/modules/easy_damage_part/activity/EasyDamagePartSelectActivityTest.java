/*
 * Tests the wear-parts home as reached from the main screen's 快修件 tile, checking what it shows and
 * where its goods rows lead. The one test builds the home from the Intent the main screen started,
 * reads its category, brand and goods lists, then taps a goods row's cart icon and the row itself,
 * reading each Intent it starts with Member.next.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The wear-parts home opened from the home page's 快修件 tile: its categories, brands, car brands and goods. */
@RunWith(RobolectricTestRunner.class)
public class EasyDamagePartSelectActivityTest {
    @Before
    public void setUp() throws Exception {
        // Every screen in the test is opened after this reset, so the list sizes asserted below
        // are those of the reset server data.
        StubServer.start().reset();
    }

    @Test
    public void showsWearPartsAndAddsARecommendedGoodsToTheCart() throws Exception {
        PageActivity page = Member.openMainScreen();
        choose(page, "快修件");
        EasyDamagePartSelectActivity wear = Robolectric.buildActivity(EasyDamagePartSelectActivity.class, Member.next(page)).setup().get();
        View root = wear.getWindow().getDecorView();

        // the recommended wear-part categories and brands, the car brands of the first letter
        Member.shown(root, "刹车片");
        Member.shown(root, "博世");
        Member.shown(root, "奥迪");
        // A category outside the recommended ones must not be on screen at all, and the category
        // and brand lists hold exactly 3 and 4 items.
        assertNull(Member.find(root, "轮胎"));
        assertEquals(3, ((RecyclerView) wear.findViewById(R.id.recycle_view_classified)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) wear.findViewById(R.id.recycle_view_brand)).getAdapter().getItemCount());

        // recommended wear goods: best sellers first, out-of-stock goods left out
        RecyclerView goods = wear.findViewById(R.id.alwaysBuyGoodsRv);
        Member.shown(goods, "曼牌 机油滤清器 W719/30");
        // 5 rows in all; the first row is the one whose sale price, old price, cart icon and goods
        // id are checked below.
        assertEquals(5, goods.getAdapter().getItemCount());
        View first = goods.getChildAt(0);
        assertEquals("¥45.00", ((TextView) first.findViewById(R.id.priceTv)).getText().toString());
        assertEquals("¥58.00", ((TextView) first.findViewById(R.id.oldPriceTv)).getText().toString());

        // The cart add is awaited through its success toast, after which the next Intent the home
        // started must name ShopCartsActivity.
        Member.tap(first.findViewById(R.id.addShoppingCartIv));
        assertTrue(Looping.idleUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(ShopCartsActivity.class.getName(), Member.next(wear).getComponent().getClassName());

        // Tapping the row's root layout instead opens the goods detail, passing the first good's
        // id as the goodsId extra.
        Member.tap(first.findViewById(R.id.rootLayout));
        Intent detail = Member.next(wear);
        assertEquals(GoodsDetialsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("goodsId"));
    }
}
