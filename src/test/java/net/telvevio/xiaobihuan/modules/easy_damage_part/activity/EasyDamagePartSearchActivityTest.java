/*
 * Tests the wear-part search screen reached from the main screen through the wear-parts home's 机油
 * category, so each test starts with one good listed. setUp builds the three activities in order,
 * each from the Intent the screen before it started, and keeps the search screen and its goods
 * list in fields that both tests read. Filters are applied through the category tabs, the search
 * box's IME action and a brand picker whose result is handed back by hand, and each change is
 * checked by waiting on the list's item count.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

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

import static org.robolectric.Shadows.shadowOf;

/** The wear-part search from a category of the wear-parts home: categories, keyword, stock and brand filters. */
@RunWith(RobolectricTestRunner.class)
public class EasyDamagePartSearchActivityTest {
    /**
     * Set in setUp and read by both tests; goods is the search screen's goods list, whose adapter
     * count each filter step is checked against.
     */
    private EasyDamagePartSearchActivity search;
    private RecyclerView goods;

    @Before
    public void setUp() throws Exception {
        // Called before any screen opens, so every screen built below loads from the server data
        // as reset.
        StubServer.start().reset();
        PageActivity page = Member.openMainScreen();
        choose(page, "快修件");
        // Member.next(page) gives the Intent the main screen started once 快修件 was chosen;
        // Robolectric records a started activity without running it, so the test builds it from
        // that Intent.
        EasyDamagePartSelectActivity wear = Robolectric.buildActivity(EasyDamagePartSelectActivity.class, Member.next(page)).setup().get();
        choose(wear, "机油");
        search = Robolectric.buildActivity(EasyDamagePartSearchActivity.class, Member.next(wear)).setup().get();
        goods = search.findViewById(R.id.goodsRv);
        Member.shown(goods, "嘉实多 极护全合成机油 5W-30 4L");
        // The category alone yields 1 good; the tab and keyword steps in the first test start from
        // this count.
        assertEquals(1, goods.getAdapter().getItemCount());
    }

    private void searchFor(String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key after
        // the text is set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void narrowsByCategoryKeywordStockAndBrand() throws Exception {
        ((TabLayout) search.findViewById(R.id.tablayout)).getTabAt(0).select();
        // Selecting tab 0 widens the list from 1 good to 6; the keyword then narrows those 6 to 2.
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 6, 10_000));

        searchFor("片");
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 2, 10_000));

        // the brands of the goods found, picked in the brand list
        Member.tap(search.findViewById(R.id.ll_sx_brand_name));
        // The Intent sent to the brand list is kept because receiveResult below must be given the
        // same Intent that started it.
        Intent sent = Member.next(search);
        EasyBandSelect brands = Robolectric.buildActivity(EasyBandSelect.class, sent).setup().get();
        View cell = Member.shown(brands.getWindow().getDecorView(), "法雷奥");
        // Member.shown returns the view holding the text; climbing until the parent is the
        // AdapterView gives the cell whose position performItemClick needs.
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        // The add menu item sets the brand list's result, and Robolectric does not pass it back by
        // itself, so receiveResult hands the result code and Intent to the search screen.
        shadowOf(brands).clickMenuItem(R.id.action_add);
        shadowOf(search).receiveResult(sent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        // After confirm the 2 keyword hits drop to 1, the picked brand's wipers.
        Member.tap(search.findViewById(R.id.tv_sx_confirm));
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 1, 10_000));
        Member.shown(goods, "法雷奥 无骨雨刮片 一对装");

        // the brand's tag taken off; in stock only: the wipers are sold out
        Member.tap(Member.shown(search.findViewById(R.id.rv_selected), "法雷奥 ×"));
        // Tapping the brand's tag in the selected-filter list drops that filter alone, so the
        // count returns to the 2 keyword hits.
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 2, 10_000));
        Member.tap(search.findViewById(R.id.ll_sx_store_number));
        Member.tap(search.findViewById(R.id.tv_sx_confirm));
        // With in-stock only, the sold-out wipers drop from the 2 hits, leaving 1, and the stock
        // filter gets its own tag in the selected list.
        assertTrue(Looping.idleUntil(() -> goods.getAdapter().getItemCount() == 1, 10_000));
        Member.shown(goods, "博世 前刹车片 陶瓷配方");
        Member.shown(search.findViewById(R.id.rv_selected), "有货 ×");
    }

    @Test
    public void aKeywordWithNoGoodsSaysSo() throws Exception {
        searchFor("轮毂");
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("没有找到相关商品"), 10_000));
        // The list must end empty rather than keep the 1 good the category showed in setUp.
        assertEquals(0, goods.getAdapter().getItemCount());
    }
}
