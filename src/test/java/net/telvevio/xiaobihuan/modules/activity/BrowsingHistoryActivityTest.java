/*
 * Checks the history of goods whose detail was opened. The view helper opens a goods detail from
 * the home fragment's guess list and checks the detail shows the name, so each call records one
 * view. openHistory reaches the history screen through the mine tab. One test views three times,
 * repeating the first goods, and expects two rows with the repeated goods first. The other clears
 * the history through a confirm dialog and expects the empty view both on that screen and on a
 * fresh instance.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Screens.next;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The goods whose detail the member opened, newest first, from the "me" tab's 浏览历史; open one, clear them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BrowsingHistoryActivityTest {
    /**
     * The main screen opened in setUp; both helpers find the home and mine fragments on it by tag.
     */
    private PageActivity page;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        page = Member.openMainScreen();
    }

    /** Opens the detail of the home page's guess-you-like goods with this name. */
    private void view(String name) throws Exception {
        RecyclerView guess = page.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.guessGoodsListRv);
        // Member.shown finds the text inside a row; climbing parents until the direct child of the
        // RecyclerView gives the whole row, where rootLayout can be looked up.
        View row = Member.shown(guess, name);
        while (row.getParent() != guess) {
            row = (View) row.getParent();
        }
        Member.tap(row.findViewById(R.id.rootLayout));
        // The detail is built from the intent the tap started, and must show the same name to
        // prove the right goods opened.
        GoodsDetialsActivity detail = Robolectric.buildActivity(GoodsDetialsActivity.class, next(GoodsDetialsActivity.class)).setup().get();
        Member.shown(detail.getWindow().getDecorView(), name);
    }

    private BrowsingHistoryActivity openHistory() throws Exception {
        Member.tap(page.findViewById(R.id.rb_page_mine));
        Member.tap(page.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_my_history));
        return Robolectric.buildActivity(BrowsingHistoryActivity.class, next(BrowsingHistoryActivity.class)).setup().get();
    }

    @Test
    public void viewedGoodsAreListedNewestFirst() throws Exception {
        // The filter is viewed again after the spark plug, so it must move back to the top instead
        // of adding a second row.
        view("曼牌 机油滤清器 W719/30");
        view("NGK 铱金火花塞 ILZKR7B11");
        view("曼牌 机油滤清器 W719/30");
        BrowsingHistoryActivity history = openHistory();
        View root = history.getWindow().getDecorView();
        Member.shown(root, "NGK 铱金火花塞 ILZKR7B11");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) history.findViewById(R.id.lv_history)).getRefreshableView();
        // The adapter count includes the pull-to-refresh header and footer, so they are taken off:
        // three views viewed, two real rows.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first real row sits right after the header views, so its child index is
        // getHeaderViewsCount().
        View first = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(Member.find(first, "曼牌 机油滤清器 W719/30") != null);
        assertTrue(Member.find(first, "京联汽配城旗舰店") != null);
        assertTrue(Member.find(first, "45.00") != null);

        // a row opens its goods again
        Member.tap(list.getChildAt(list.getHeaderViewsCount() + 1));
        // The second real row is the spark plug, and its detail must be opened with goodsId 1004.
        Intent again = next(GoodsDetialsActivity.class);
        assertEquals("1004", again.getStringExtra("goodsId"));
    }

    @Test
    public void clearingEmptiesTheHistory() throws Exception {
        view("嘉实多 极护全合成机油 5W-30 4L");
        BrowsingHistoryActivity history = openHistory();
        Member.shown(history.getWindow().getDecorView(), "嘉实多 极护全合成机油 5W-30 4L");
        Member.tap(history.findViewById(R.id.tv_history_clear));
        // The clear button only asks; the history is cleared when the positive button of the
        // latest dialog is tapped.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Member.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Looping.idleUntil(() -> "浏览历史已清空".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The empty view must be visible on the same screen as soon as the toast has shown.
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_history_empty).getVisibility());

        // the stand-in has forgotten them too
        BrowsingHistoryActivity reopened = Robolectric.buildActivity(BrowsingHistoryActivity.class, history.getIntent()).setup().get();
        // A fresh instance built from the same intent loads again, so its empty view is awaited
        // before the missing row is checked.
        assertTrue(Looping.idleUntil(() -> reopened.findViewById(R.id.tv_history_empty).getVisibility() == View.VISIBLE, 10_000));
        assertNull(Member.find(reopened.getWindow().getDecorView(), "嘉实多 极护全合成机油 5W-30 4L"));
    }
}
