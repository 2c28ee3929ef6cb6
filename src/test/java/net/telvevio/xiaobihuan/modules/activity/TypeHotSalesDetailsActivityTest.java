/*
 * Follows a home page special-topic banner into its goods grid and adds the first item to the
 * cart, against a reset stub server. The banner pager is read as the first child of the banner
 * container.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A special-topic banner on the home page opens the topic's goods; one goes into the cart. */
@RunWith(RobolectricTestRunner.class)
public class TypeHotSalesDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void topicBannerShowsItsGoodsAndAddsOneToTheCart() throws Exception {
        PageActivity page = Member.openMainScreen();
        View home = page.getSupportFragmentManager().findFragmentByTag("home").getView();
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home)).getChildAt(0);
        // The pager's adapter is set once the banners load; three topics are expected.
        assertTrue(Looping.idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3, 10_000));
        // Item 0 is selected so the first child tapped is the first topic, whose special_id is 31.
        banners.setCurrentItem(0);
        Member.tap(banners.getChildAt(0));
        Intent open = Member.next(page);
        assertEquals("31", open.getStringExtra("special_id"));

        TypeHotSalesDetailsActivity topic = Robolectric.buildActivity(TypeHotSalesDetailsActivity.class, open).setup().get();
        View screen = topic.getWindow().getDecorView();
        Member.shown(screen, "刹车系统专场 满千减百");
        Member.shown(screen, "博世 前刹车片 陶瓷配方");
        GridView goods = topic.findViewById(R.id.gv_special_goods);
        assertEquals(3, goods.getAdapter().getCount());
        // Three goods fill the grid, so the empty notice stays hidden.
        assertEquals(View.GONE, topic.findViewById(R.id.tv_special_empty).getVisibility());

        Member.tap(goods.getChildAt(0).findViewById(R.id.tv_buy_or_shopcart));
        assertTrue(Looping.idleUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }
}
