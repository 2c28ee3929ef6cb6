/*
 * Checks the supplier list opened from the home page's function grid, against a reset stub server.
 * openSuppliers is also used by the map and store tests. It finds the 供应商 label, climbs to its
 * clickable tile and builds the list screen from the started intent. One test searches by name,
 * opens the match, then searches a name no store has. The other turns the network off and fires
 * the pull-down listener directly, to check that the refresh still ends with the offline toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The suppliers from the home page's function grid, searched by name; a store opens its home page. */
@RunWith(RobolectricTestRunner.class)
public class SupplierStoerListActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** From the home page's function grid, as a user opens the suppliers. */
    static SupplierStoerListActivity openSuppliers() throws InterruptedException {
        PageActivity page = Member.openMainScreen();
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "供应商");
        // The label itself has no click listener, so the loop climbs to the nearest ancestor that
        // does, which is the grid tile.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        SupplierStoerListActivity suppliers = Robolectric.buildActivity(SupplierStoerListActivity.class, Member.next(page)).setup().get();
        return suppliers;
    }

    @Test
    public void listsSearchesAndOpensASupplier() throws Exception {
        SupplierStoerListActivity suppliers = openSuppliers();
        View screen = suppliers.getWindow().getDecorView();
        Member.shown(screen, "京联汽配城旗舰店");
        Member.shown(screen, "北京市朝阳区十八里店汽配市场 2 排 6 号");
        ListView list = ((PullToRefreshListView) suppliers.findViewById(R.id.shoplistview)).getRefreshableView();

        // a name search keeps the matching store
        ((SearchView) suppliers.findViewById(R.id.search_view)).setQuery("顺达", true);
        // The search has taken effect once the other store's name is gone.
        assertTrue(Looping.idleUntil(() -> Member.find(screen, "京联汽配城旗舰店") == null, 10_000));
        View row = Member.shown(list, "顺达汽车配件商行");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // The adapter's id for the position is passed so the click matches what a real tap
        // reports.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Looping.idleMain();
        Intent store = Member.next(suppliers);
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        // 顺达 carries store id 12.
        assertEquals("12", store.getStringExtra("storeid"));

        // a name no store has: no stores left listed
        ((SearchView) suppliers.findViewById(R.id.search_view)).setQuery("无此店铺", true);
        assertTrue(Looping.idleUntil(() -> Member.find(screen, "顺达汽车配件商行") == null, 10_000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPullDownOfflineStillEnds() throws Exception {
        SupplierStoerListActivity suppliers = openSuppliers();
        Member.shown(suppliers.getWindow().getDecorView(), "京联汽配城旗舰店");
        // A null active network is what the app reads as being offline.
        shadowOf((ConnectivityManager) suppliers.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PullToRefreshListView list = suppliers.findViewById(R.id.shoplistview);
        // the user's pull-down, as the list reports it to its listener once released
        list.setRefreshing(false);
        // The listener is a private field of the library's base class, so reflection reads it to
        // call it as the list would.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullDownToRefresh(list);
        // Refreshing must end within 5 s even though no request can be made.
        assertTrue(Looping.idleUntil(() -> !list.isRefreshing(), 5_000));
        assertTrue(ShadowToast.showedToast(suppliers.getString(R.string.network_is_not_connected)));
    }
}
