/*
 * Covers the nearby-supplier map and a store's navigation. openMap goes from the supplier list's
 * map menu item to the map screen. The location tests set the stub.location.error system property,
 * and tearDown clears it so a failure cannot stay switched on for later tests. The first test
 * checks the title bar, the two stores sorted nearest first and the store intent with storeid 11.
 * The second starts with location failing, expects an empty list with search shown, and sees
 * results only after the property is cleared. The third uses navigate to tap the store's marker,
 * first with no map app installed and then with AMap registered.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The suppliers near me on a map, from the supplier list's map menu, and navigating to a store from its home page. */
@RunWith(RobolectricTestRunner.class)
public class SupplierMapActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.location.error");
    }

    @Test
    public void showsTheNearestSuppliersAndOpensOne() throws Exception {
        SupplierMapActivity map = openMap();
        // the top bar names the screen and shows its back arrow
        Screens.assertTitleReads((View) map.findViewById(R.id.tv_title).getParent(), "附近供应商");
        assertNotNull(((ImageView) map.findViewById(R.id.img_page_back)).getDrawable());
        RecyclerView rows = map.findViewById(R.id.rc_logistics_info);
        // Two stores are expected near the position; the poll waits up to 10 s for the search.
        assertTrue(Looping.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 10_000));
        Member.tap(map.findViewById(R.id.ll_switch));
        // The rows are read only after the switch tap and a full idle of the main looper.
        Looping.idleMain();
        // nearest first: 顺达 (朝阳) is nearer to the fix than 京联 (丰台)
        assertEquals("顺达汽车配件商行", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("京联汽配城旗舰店", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_store_name)).getText().toString());
        // Once a position is known, the retry search button stays hidden.
        assertEquals(View.GONE, map.findViewById(R.id.tv_search).getVisibility());
        Member.tap(rows.getChildAt(1));
        Intent store = Member.next(map);
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        // The second row, 京联, carries store id 11 to its home page.
        assertEquals("11", store.getStringExtra("storeid"));
    }

    @Test
    public void searchesAgainWhenTheLocationFails() throws Exception {
        // Set before the map opens, so its first location request already fails.
        System.setProperty("stub.location.error", "12");
        SupplierMapActivity map = openMap();
        RecyclerView rows = map.findViewById(R.id.rc_logistics_info);
        Looping.idleMain();
        // Without a position no store query runs, so the list stays empty and the search button is
        // offered.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_search).getVisibility());
        // with no fix yet, search asks for one again instead of listing stores for 0,0
        Member.tap(map.findViewById(R.id.tv_search));
        // This 3 s wait must run out with no rows, because the location still fails.
        assertFalse(Looping.idleUntil(() -> rows.getAdapter().getItemCount() > 0, 3_000));
        System.clearProperty
("stub.location.error");
        Member.tap(map.findViewById(R.id.tv_search));
        // With the property cleared, the next search gets a position and lists both stores.
        assertTrue(Looping.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 10_000));
    }

    @Test
    public void navigatesToAStoreThroughAMapApp() throws Exception {
        PageActivity page = Member.openMainScreen();
        Intent open = new Intent(page, ShopDetailsActivity.class).putExtra("storeid", "11");
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, open).setup().get();
        Member.shown(shop.getWindow().getDecorView(), "京联汽配城旗舰店");
        Member.tap(shop.findViewById(R.id.rl_map_navi));
        Intent mark = Member.next(shop);
        assertEquals(MarkOnMapActivity.class.getName(), mark.getComponent().getClassName());
        // the store goes to the map screen written into a parcel, as between a phone's screens
        Parcel parcel = Parcel.obtain();
        // Writing an intent throws if any extra cannot be parcelled, so this checks that the store
        // data can travel between screens.
        mark.writeToParcel(parcel, 0);
        // The parcel only serves the write check and goes back to the pool.
        parcel.recycle();

        // no map app on the phone: the sheet says so
        MarkOnMapActivity onMap = Robolectric.buildActivity(MarkOnMapActivity.class, mark).setup().get();
        navigate(onMap);
        // The toast names the three map apps the screen looked for.
        assertEquals("亲，您的手机尚未安装高德或百度或腾讯地图哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(onMap).getNextStartedActivity());

        // with AMap installed the store's point goes to its navigation
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering the package, its activity and an intent filter for the androidamap scheme
        // lets intent resolution find AMap as it would after a real install.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        ComponentName navi = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("androidamap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(navi);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(navi, filter);
        // A fresh screen is built from the same intent after AMap is registered.
        onMap = Robolectric.buildActivity(MarkOnMapActivity.class, mark).setup().get();
        navigate(onMap);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", started.getPackage());
        // The coordinates in the launched URI match the store's point that navigate taps on the
        // map.
        assertTrue(started.getDataString(), started.getDataString().contains("lat=39.8367&lon=116.3081"));
    }

    private static SupplierMapActivity openMap() throws InterruptedException {
        SupplierStoerListActivity suppliers = SupplierStoerListActivityTest.openSuppliers();
        // clickMenuItem returns false when the menu has no such item, so the assert catches a
        // missing map entry.
        assertTrue(shadowOf(suppliers).clickMenuItem(R.id.action_map));
        return Robolectric.buildActivity(SupplierMapActivity.class, Member.next(suppliers)).setup().get();
    }

    /** Taps the store's marker, its info window's navigate button, then 导航 on the sheet. */
    private static void navigate(MarkOnMapActivity onMap) {
        Looping.idleMain();
        MapView map = onMap.findViewById(R.id.map);
        // Projects the store's coordinate to screen pixels so the touch lands on its marker.
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(39.8367, 116.3081));
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        // A down and an up at the same point 50 ms apart make a tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        Looping.idleMain();
        // The info window showing the store's address confirms the marker was hit before its
        // button is used.
        assertTrue(Member.find(map, "北京市丰台区京联汽配城A座 108 号") != null);
        Member.tap(map.findViewById(R.id.start_amap_app));
        // The sheet is a PopupWindow, which sits outside the activity's view tree, so it is taken
        // from the application's shadow.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Member.tap(sheet.getContentView().findViewById(R.id.tv_navi));
    }
}
