/*
 * Walks from the main screen into the wear-parts home and its frequently bought list, against a
 * stub server reset before the test, then checks the order by times bought and by quantity, and
 * adding a good to the cart. setUp keeps the screen and its RecyclerView in fields once the first
 * good shows. row and name scroll a position into view and wait for it, because the list lays out
 * only the rows near the screen.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The member's frequently bought wear goods from the wear-parts home's 常购, by times or quantity, added to the cart. */
@RunWith(RobolectricTestRunner.class)
public class AlwaysBuyGoodsActivityTest {
    private AlwaysBuyGoodsActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        PageActivity page = Member.openMainScreen();
        choose(page, "快修件");
        EasyDamagePartSelectActivity wear = Robolectric.buildActivity(EasyDamagePartSelectActivity.class, Member.next(page)).setup().get();
        Member.tap(wear.findViewById(R.id.alwaysBuyGoodsLl));
        screen = Robolectric.buildActivity(AlwaysBuyGoodsActivity.class, Member.next(wear)).setup().get();
        list = screen.findViewById(R.id.alwaysBuyGoodsRv);
        Member.shown(list, "博世 前刹车片 陶瓷配方");
    }

    /**
     * Returns the row view at a position; without the scroll and the wait of up to 10 seconds, an
     * unlaid-out position would give null.
     */
    private View row(int position) throws InterruptedException {
        list.scrollToPosition(position);
        assertTrue(Looping.idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 10_000));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String name(int position) throws InterruptedException {
        return ((TextView) row(position).findViewById(R.id.goodName)).getText().toString();
    }

    @Test
    public void listsTheMembersWearGoodsAndAddsOneToTheCart() throws Exception {
        // the wear goods of the member's orders: bought most often first (three times each but 1004), then the last bought
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("博世 前刹车片 陶瓷配方", name(0));
        assertEquals("NGK 铱金火花塞 ILZKR7B11", name(3));

        // by quantity: forty of 1002, eighteen of 1001, ten of 1006, four of 1004
        TabLayout tabs = screen.findViewById(R.id.mainTl);
        // The second tab sorts by quantity. The list reloads, so the wait checks the first row by
        // name rather than just its presence.
        tabs.getTabAt(1).select();
        list.scrollToPosition(0);
        assertTrue(Looping.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null
                && "曼牌 机油滤清器 W719/30".equals(((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.goodName)).getText().toString()), 10_000));
        assertEquals("博世 前刹车片 陶瓷配方", name(1));
        assertEquals("NGK 铱金火花塞 ILZKR7B11", name(3));

        // The cart icon of the first row by quantity, the good with forty bought, is tapped; the
        // toast confirms the add.
        Member.tap(row(0).findViewById(R.id.addShoppingCartIv));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("添加到购物车成功"), 10_000));
        TextView badge = screen.findViewById(R.id.unReadCountTv);
        // The unread badge counts the cart's goods, one after this single add.
        assertEquals("1", badge.getText().toString());
    }
}
