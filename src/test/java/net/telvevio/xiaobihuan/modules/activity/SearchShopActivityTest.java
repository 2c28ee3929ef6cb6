/*
 * Records a brand in the member's store-search history by picking 丰田 in the supplier list's brand
 * popup, then builds SearchShopActivity from an intent carrying a city_id extra. Each later stage
 * builds a fresh picker from that same intent. assertPicked checks that one way of choosing
 * finishes the picker with RESULT_OK and the chosen keyword. The spoken stage only fills the
 * search view, and the last stage clears the history and rebuilds the picker to confirm it stays
 * empty.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The shop-search keyword picker (nothing starts it: started as its code reads). Hot words, the member's
 * store-search history (which the supplier list's brand filter records), clearing it, a typed or spoken keyword:
 * each hands "keyword" back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void picksAKeywordFromHotWordsHistoryTypingOrVoice() throws Exception {
        SupplierStoerListActivity suppliers = SupplierStoerListActivityTest.openSuppliers();
        Member.shown(suppliers.getWindow().getDecorView(), "京联汽配城旗舰店");
        Member.tap(suppliers.findViewById(R.id.rl_car_brand));
        // The brand choices open in a PopupWindow, taken from the application's shadow as the
        // latest one shown.
        PopupWindow brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View cell = Member.shown(brands.getContentView(), "丰田");
        // The view found by its text may be nested inside a grid item. Climbing until the parent
        // is an AdapterView yields the item view itself, whose position the grid then works out
        // for performItemClick.
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        // Runs the main looper's pending work from the click before the picker is built and its
        // history read.
        Looping.idleMain();

        Intent open = new Intent(suppliers, SearchShopActivity.class).putExtra("city_id", "110100");
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class, open).setup().get();
        View screen = search.getWindow().getDecorView();
        Member.shown(screen, "汽配城");
        ListView history = search.findViewById(R.id.lv_search);
        Member.shown(history, "丰田");
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertPicked(search, "丰田");

        // a hot word
        search = Robolectric.buildActivity(SearchShopActivity.class, open).setup().get();
        Member.tap((View) Member.shown(search.findViewById(R.id.gv_search), "顺达").getParent());
        assertPicked(search, "顺达");

        // a typed one
        search = Robolectric.buildActivity(SearchShopActivity.class, open).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("京联", true);
        assertPicked(search, "京联");

        // a spoken keyword fills the box without its full stop
        search = Robolectric.buildActivity(SearchShopActivity.class, open).setup().get();
        Member.tap(search.findViewById(R.id.iv_mic_icon));
        AlertDialog voice = (AlertDialog) ShadowDialog.getLatestDialog();
        // firstEdit finds the voice dialog's text box; the text ends in a Chinese full stop, which
        // must be missing from the query.
        firstEdit(voice.getWindow().getDecorView()).setText("汽配城。");
        voice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Looping.idleMain();
        assertEquals("汽配城", ((SearchView) search.findViewById(R.id.search_view)).getQuery().toString());

        // clearing empties the member's history
        ListView shown = search.findViewById(R.id.lv_search);
        Member.shown(shown, "丰田");
        Member.tap(search.findViewById(R.id.btn_clearsearch));
        // Idles up to 10 000 ms until the success toast is the latest one, and only then checks
        // that the list is GONE.
        assertTrue(Looping.idleUntil(() -> "成功清空记录".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(View.GONE, shown.getVisibility());
        search = Robolectric.buildActivity(SearchShopActivity.class, open).setup().get();
        Member.shown(search.getWindow().getDecorView(), "汽配城");
        // A null from Member.find means no view in the rebuilt history list shows 丰田.
        assertEquals(null, Member.find(search.findViewById(R.id.lv_search), "丰田"));
    }

    /**
     * Passes only if the picker is finishing with RESULT_OK and its result intent's keyword extra
     * equals the expected word.
     */
    private static void assertPicked(Activity search, String keyword) {
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(keyword, shadowOf(search).getResultIntent().getStringExtra("keyword"));
    }

    /**
     * Depth-first search for the first EditText: the view itself if it is one, otherwise each
     * child in order. It returns null when nothing matches, which includes any view that is not a
     * ViewGroup.
     */
    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }
}
