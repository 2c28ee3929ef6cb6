/*
 * Opens search from the home page and checks three ways into the goods list: a word typed and sent
 * from the keyboard, a hot word tapped in the grid, and an entry in the history list. It also
 * checks that clearing empties the history. The same opening intent builds a fresh SearchActivity
 * for each stage, so each stage sees what the one before it stored. A search finishes the search
 * screen, and the intent it starts builds the ProductListsActivity checked next.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Search goods from the home page's search box (typed, hot word, history) and list what is found. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void searchesByTypedWordHotWordAndHistory() throws Exception {
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.ll_home_search));
        Intent open = Member.next(page);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // Before any search the hot-word grid already shows 火花塞, and the history list is GONE
        // because it has no entries yet.
        Member.shown(search.getWindow().getDecorView(), "火花塞");
        View none = search.findViewById(R.id.lv_search);
        assertTrue(Looping.idleUntil(() -> none.getVisibility() == View.GONE, 10_000));

        // a typed word lists the goods whose name, brand or words hold it
        EditText box = search.findViewById(R.id.home_search);
        box.setText("机油");
        // Fires the box's editor action the way the keyboard's send key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ProductListsActivity list = Robolectric.buildActivity(ProductListsActivity.class, Member.next(search)).setup().get();
        assertTrue(search.isFinishing());
        Member.shown(list.getWindow().getDecorView(), "嘉实多 极护全合成机油 5W-30 4L");
        Member.shown(list.getWindow().getDecorView(), "曼牌 机油滤清器 W719/30");
        GridView goods = ((PullToRefreshGridView) list.findViewById(R.id.gv_product_lists)).getRefreshableView();
        // Both goods have 机油 in their names, the oil and the filter, so the grid's adapter counts
        // 2.
        assertEquals(2, goods.getAdapter().getCount());

        // the word is now in the history; a hot word lists its goods
        search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        ListView history = search.findViewById(R.id.lv_search);
        Member.shown(history, "机油");
        // The hot word's text view sits inside its grid cell, so the tap goes to its parent, the
        // cell.
        Member.tap((View) Member.shown(search.findViewById(R.id.gv_search), "火花塞").getParent());
        list = Robolectric.buildActivity(ProductListsActivity.class, Member.next(search)).setup().get();
        Member.shown(list.getWindow().getDecorView(), "NGK 铱金火花塞 ILZKR7B11");
        assertEquals(1, ((PullToRefreshGridView) list.findViewById(R.id.gv_product_lists)).getRefreshableView().getAdapter().getCount());

        // a history entry searches again; clearing empties the history
        search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        ListView again = search.findViewById(R.id.lv_search);
        Member.shown(again, "机油");
        // Clicks the first history row; the intent it starts must carry 机油 as its keyword extra.
        again.performItemClick(again.getChildAt(0), 0, 0);
        assertEquals("机油", Member.next(search).getStringExtra("keyword"));
        Member.tap(search.findViewById(R.id.btn_clearsearch));
        // Clearing hides the list on this screen. A rebuilt screen must show it GONE as well, so
        // the cleared history outlives the activity.
        assertTrue(Looping.idleUntil(() -> again.getVisibility() == View.GONE, 10_000));
        search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        View cleared = search.findViewById(R.id.lv_search);
        assertTrue(Looping.idleUntil(() -> cleared.getVisibility() == View.GONE, 10_000));
    }
}
