/*
 * Checks the home tab against data served by StubServer: the function grid, the quoted enquiries,
 * the banner pager, the guess-you-like list and the recommendation tiles. Each test opens the main
 * screen through Member and finds the fragment tagged "home". It waits for texts with
 * Member.shown, then asserts on adapters, toasts and the intents read back by Member.next. The
 * tile helper climbs from a matched title to the item view directly under the recommendation
 * RecyclerView, so the tap lands on the tile itself.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The home page's lists from the stand-in, adding a guessed goods to the cart, a goods banner, the recommendation tiles. */
@RunWith(RobolectricTestRunner.class)
public class PageHomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void homeShowsItsListsAndAddsAGuessedGoodsToTheCart() throws Exception {
        PageActivity page = Member.openMainScreen();
        View home = page.getSupportFragmentManager().findFragmentByTag("home").getView();

        // the function grid, the quoted enquiries (not the one still being quoted), the banners
        Member.shown(home, "订单协助");
        Member.shown(home, "速腾 2019款 1.4T 自动舒适型");
        // Two adapter items are expected, because the enquiry still being quoted is not listed.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_inquiry_sheet_quoted)).getAdapter().getItemCount());
        // The banner view's first child is its ViewPager, and it is the pager, not the outer view,
        // that holds the adapter and pages.
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home)).getChildAt(0);
        assertEquals(3, banners.getAdapter().getCount());

        // guess-you-like: best sellers first, out-of-stock goods left out
        RecyclerView guess = home.findViewById(R.id.guessGoodsListRv);
        Member.shown(guess, "曼牌 机油滤清器 W719/30");
        // Child 0 is the first laid-out row, which must be the best seller.
        View first = guess.getChildAt(0);
        assertEquals("曼牌 机油滤清器 W719/30", ((TextView) first.findViewById(R.id.goodName)).getText().toString());
        assertEquals("¥45.00", ((TextView) first.findViewById(R.id.priceTv)).getText().toString());
        assertEquals(5, guess.getAdapter().getItemCount());

        Member.tap(first.findViewById(R.id.addShoppingCartIv));
        assertTrue(Looping.idleUntil(() -> "添加到购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The cart count on the home page reads 1 once the add succeeds.
        assertEquals("1", ((TextView) home.findViewById(R.id.common_num_shop)).getText().toString());

        // a goods in the guess list and the goods banner open that goods' detail
        Member.tap(first.findViewById(R.id.rootLayout));
        // Member.next gives the intent the tap started, so its target class and goodsId extra are
        // checked without opening the detail screen.
        Intent detail = Member.next(page);
        assertEquals(GoodsDetialsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("goodsId"));
        // Page 1 is selected before its child view is tapped; that banner leads to goods 1003.
        banners.setCurrentItem(1);
        Member.tap(banners.getChildAt(1));
        assertEquals("1003", Member.next(page).getStringExtra("goodsId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h1200dp-xhdpi")
    public void guessListLaysOutAllItsGoodsWhereItStartsOnTheFirstPage() throws Exception {
        PageActivity page = Member.openMainScreen();
        View home = page.getSupportFragmentManager().findFragmentByTag("home").getView();
        Member.shown(home, "速腾 2019款 1.4T 自动舒适型");
        RecyclerView guess = home.findViewById(R.id.guessGoodsListRv);
        Member.shown(guess, "曼牌 机油滤清器 W719/30");
        ((View) guess.getParent().getParent()).scrollTo(0, 100_000);
        Looping.idleMain();
        // The child count, not the adapter count, is checked: five children means every goods row
        // has been laid out, none recycled away.
        assertEquals(5, guess.getChildCount());
    }

    /** The home page's recommendation tile with this title. */
    private static View tile(View home, String title) throws InterruptedException {
        // Member.shown waits for the title inside rv_recommend, and the loop climbs until the
        // parent is the RecyclerView, giving the tile's item view.
        View v = Member.shown(home.findViewById(R.id.rv_recommend), title);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void recommendationTilesOpenTheirTopics() throws Exception {
        PageActivity page = Member.openMainScreen();
        View home = page.getSupportFragmentManager().findFragmentByTag("home").getView();

        Member.tap(tile(home, "团购汇总"));
        Intent open = Member.next(page);
        assertEquals(TypeHotSalesDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The topic screen is built from the same intent, so it gets the tile's extras.
        TypeHotSalesDetailsActivity topic = Robolectric.buildActivity(TypeHotSalesDetailsActivity.class, open).setup().get();
        Member.shown(topic.getWindow().getDecorView(), "团购汇总 保养点火电瓶套装");
        Member.shown(topic.findViewById(R.id.gv_special_goods), "瓦尔塔 蓄电池 20-72 12V");

        Member.tap(tile(home, "品牌推荐"));
        // The second tile opens the same activity class; only its intent decides which topic and
        // goods appear.
        topic = Robolectric.buildActivity(TypeHotSalesDetailsActivity.class, Member.next(page)).setup().get();
        Member.shown(topic.getWindow().getDecorView(), "品牌推荐 博世 NGK 瓦尔塔");
        Member.shown(topic.findViewById(R.id.gv_special_goods), "博世 前刹车片 陶瓷配方");
    }
}
