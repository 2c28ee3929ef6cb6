/*
 * Tests category navigation and the brand, car type and class screens it opens, each down to a
 * goods list, against a reset stub server. The navigation screen is built directly with its
 * itemName extra. The pick helper clicks a cell either by its own click listener or through its
 * adapter view, then returns the started intent, and goodsListed builds the goods screen from it
 * and counts the shown goods.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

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

/** Category navigation, and the brand, car type and class screens it opens, each down to its goods. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Nothing in the app opens the navigation screen: it is started with the extra its code reads. */
    private static NavigationActivity openNavigation() throws InterruptedException {
        Member.openMainScreen();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("itemName", "导航")).setup().get();
        Member.shown(nav.getWindow().getDecorView(), "热门类目");
        return nav;
    }

    /** Taps the list cell that shows the text, as a user would. */
    private static Intent pick(Activity screen, String text) throws InterruptedException {
        View v = Member.shown(screen.getWindow().getDecorView(), text);
        // Climbs to the direct child of the nearest AdapterView, which is the cell to click.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            Member.tap(v);
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            Looping.idleMain();
        }
        // Returns the intent the screen started, which callers either inspect or use to build the
        // next screen.
        return Member.next(screen);
    }

    /** Opens the goods list and waits for the goods shown first. */
    private static int goodsListed(Intent open, String first) throws InterruptedException {
        ProductListsActivity list = Robolectric.buildActivity(ProductListsActivity.class, open).setup().get();
        Member.shown(list.getWindow().getDecorView(), first);
        // Counts the inner grid's adapter items after the first expected goods appear, so a late
        // load is not counted as empty.
        return ((PullToRefreshGridView) list.findViewById(R.id.gv_product_lists)).getRefreshableView().getAdapter().getCount();
    }

    @Test
    public void categoriesHotClassesAndHotBrandsListTheirGoods() throws Exception {
        NavigationActivity nav = openNavigation();
        Member.shown(nav.getWindow().getDecorView(), "热卖品牌");

        assertEquals(1, goodsListed(pick(nav, "刹车片"), "博世 前刹车片 陶瓷配方"));
        // a main class lists the goods of its sub-classes
        assertEquals(3, goodsListed(pick(nav, "保养件"), "曼牌 机油滤清器 W719/30"));
        Intent brand = pick(nav, "曼牌");
        // The brand id travels as a string extra; the value must match the server's id for this
        // brand.
        assertEquals("502", brand.getStringExtra("brand"));
        assertEquals(1, goodsListed(brand, "曼牌 机油滤清器 W719/30"));
        // Only the target class is checked here; the second test follows this path further.
        assertEquals(CarTypesActivity.class.getName(), pick(nav, "车型").getComponent().getClassName());
    }

    @Test
    public void brandsCarTypesAndClassesListTheirGoods() throws Exception {
        NavigationActivity nav = openNavigation();

        BrandListsActivity brands = Robolectric.buildActivity(BrandListsActivity.class, pick(nav, "品牌")).setup().get();
        // Waits for this index letter so the brand list has loaded before picking.
        Member.shown(brands.getWindow().getDecorView(), "B");
        assertEquals(1, goodsListed(pick(brands, "博世"), "博世 前刹车片 陶瓷配方"));

        CarTypesActivity cars = Robolectric.buildActivity(CarTypesActivity.class, pick(nav, "车型")).setup().get();
        Intent car = pick(cars, "大众 速腾");
        assertEquals("701", car.getStringExtra("car_id"));
        assertEquals(1, goodsListed(car, "博世 前刹车片 陶瓷配方"));

        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, pick(nav, "分类")).setup().get();
        Member.shown(classify.getWindow().getDecorView(), "制动系统");
        ((ExpandableListView) classify.findViewById(R.id.expand_list)).expandGroup(1);
        assertEquals(1, goodsListed(pick(classify, "刹车片"), "博世 前刹车片 陶瓷配方"));
    }
}
