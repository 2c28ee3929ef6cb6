/*
 * Tests the catalogue model picker, the goods query it starts, and the VIN search reached from
 * that query. Each test runs after a stub-server reset and Member.openMainScreen. Screens are
 * chained by building each next activity from the intent the previous one started, taken with
 * Screens.next or Member.next. Part classes come from SelecteCartPartsActivity, started for a
 * result and handed back through forResult and giveBack from PartsPurchasingActivityTest. choose,
 * from the library's picker test, is called with the text of the entry to pick. Assertions read
 * intent extras, title texts, toasts, and list or adapter counts.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.activity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.forResult;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.giveBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.GoodsQueryActivity;
import net.telvevio.xiaobihuan.modules.activity.SearchVinActivity;
import net.telvevio.xiaobihuan.modules.activity.SelecteCartPartsActivity;
import net.telvevio.xiaobihuan.modules.activity.VinDetialsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Pick a model from the catalogue (brand, series, year, model) and query its goods by part class; or
 * identify the car by VIN and query its goods. The picker and the goods query start each other but nothing
 * else starts them (both are registered in the manifest), so the picker is started here after login.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCayStyleActivity1703Test {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        Member.openMainScreen();
    }

    private static ListView goods(GoodsQueryActivity query) {
        // The goods list is wrapped in a PullToRefreshListView. getRefreshableView gives the inner
        // ListView, whose adapter and rows the assertions read.
        return ((PullToRefreshListView) query.findViewById(R.id.listview_common)).getRefreshableView();
    }

    /** Chooses a part class (top class, then sub-class) for the goods query. */
    private static void partClass(GoodsQueryActivity query, String top, String sub) throws Exception {
        // typeTv starts the part-class picker for a result. A top class and then a sub-class are
        // chosen in that order, and giveBack delivers the picker's answer to the query.
        Member.tap(query.findViewById(R.id.typeTv));
        SelecteCartPartsActivity parts = forResult(query, SelecteCartPartsActivity.class);
        choose(parts, top);
        choose(parts, sub);
        giveBack(query, parts);
    }

    @Test
    public void pickedModelsGoodsByPartClass() throws Exception {
        SelectCayStyleActivity1703 picker = Robolectric.buildActivity(SelectCayStyleActivity1703.class).setup().get();
        ((EditText) picker.findViewById(R.id.et_brand_search)).setText("丰");
        // The brand is chosen after text is typed into the brand search. Its entry text carries
        // four leading spaces, which must be given to choose exactly.
        choose(picker, "    丰田");
        choose(picker, "卡罗拉");
        choose(picker, "2020");
        choose(picker, "丰田 卡罗拉 2020款 1.2T 精英版");

        Intent open = Screens.next(GoodsQueryActivity.class);
        // The picker's last choice starts the goods query directly, and the intent carries the
        // chosen model's car_id, T1002 here.
        assertEquals("T1002", open.getStringExtra("car_id"));
        GoodsQueryActivity query = Robolectric.buildActivity(GoodsQueryActivity.class, open).setup().get();
        assertEquals("丰田 卡罗拉 2020款 1.2T 精英版", ((TextView) query.findViewById(R.id.modelTv)).getText().toString());
        ListView list = goods(query);
        Member.shown(list, "NGK 铱金火花塞 ILZKR7B11");

        // a class the car has no goods in empties the list; the spark plugs' class shows them again
        partClass(query, "电器电子", "蓄电池");
        // The chosen classes are shown joined by '&', top class first.
        assertEquals("电器电子&蓄电池", ((TextView) query.findViewById(R.id.typeTv)).getText().toString());
        // A class with no goods for this car shows "没有数据", and the earlier goods row must be gone
        // afterwards.
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("没有数据"), 10_000));
        assertNull(Member.find(list, "NGK 铱金火花塞 ILZKR7B11"));
        partClass(query, "保养件", "火花塞");
        Member.shown(list, "NGK 铱金火花塞 ILZKR7B11");
        // Header and footer views are subtracted from the adapter count, so 1 means exactly one
        // goods row for the spark-plug class.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    private static SearchVinActivity openVinSearch() throws Exception {
        SelectCayStyleActivity1703 picker = Robolectric.buildActivity(SelectCayStyleActivity1703.class).setup().get();
        // VIN search is reached through picker, goods query and scanTv. No year is chosen on this
        // route; the model entry follows the series.
        choose(picker, "    大众");
        choose(picker, "速腾");
        choose(picker, "大众 速腾 2018款 1.4T 舒适型");
        GoodsQueryActivity query = Robolectric.buildActivity(GoodsQueryActivity.class, Screens.next(GoodsQueryActivity.class)).setup().get();
        Member.tap(query.findViewById(R.id.scanTv));
        return Robolectric.buildActivity(SearchVinActivity.class, Member.next(query)).setup().get();
    }

    @Test
    public void recreatedPickerKeepsOneSetOfFragments() throws Exception {
        ActivityController<SelectCayStyleActivity1703> picker = Robolectric.buildActivity(SelectCayStyleActivity1703.class).setup();
        // recreate destroys and rebuilds the activity. The count uses the framework fragment
        // manager and keeps only fragments in the frameLayout container, expecting 3, so restored
        // fragments must not be doubled by new ones.
        picker.recreate();
        Looping.idleMain();
        // the brand, series and model lists, once each
        assertEquals(3, picker.get().getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frameLayout).count());
    }

    @Test
    public void vinFindsTheCarAndItsGoods() throws Exception {
        SearchVinActivity search = openVinSearch();
        ListView history = search.findViewById(R.id.vin_listView);
        Member.shown(history, "LBVFR7906HSK12345");

        ((EditText) search.findViewById(R.id.searchView)).setText("LFV2A21K8K4012345");
        Member.tap(search.findViewById(R.id.search_tv));
        ListView types = search.findViewById(R.id.cartype_listView);
        // The type list is looked up before choosing, so the count check at the end can read it
        // after the detail and goods screens have opened.
        choose(search, "大众 速腾 2019款 1.4T 自动舒适型");
        VinDetialsActivity detail = Robolectric.buildActivity(VinDetialsActivity.class, Member.next(search)).setup().get();
        // The detail screen built from the chosen entry's intent shows the model code, T1001 here,
        // and its tv_vin_query_parts opens the goods query.
        Member.shown(detail.getWindow().getDecorView(), "车型编号：T1001");

        Member.tap(detail.findViewById(R.id.tv_vin_query_parts));
        GoodsQueryActivity query = Robolectric.buildActivity(GoodsQueryActivity.class, Member.next(detail)).setup().get();
        Member.shown(goods(query), "博世 前刹车片 陶瓷配方");
        assertEquals(1, types.getAdapter().getCount());
    }

    @Test
    public void historyKeepsLookupsAndIsCleared() throws Exception {
        SearchVinActivity search = openVinSearch();
        ListView history = search.findViewById(R.id.vin_listView);
        Member.shown(history, "LBVFR7906HSK12345");

        // the looked-up VIN joins the history, newest first
        ((EditText) search.findViewById(R.id.searchView)).setText("LFV2A21K8K4012345");
        Member.tap(search.findViewById(R.id.search_tv));
        // The history starts with one VIN. After the lookup it must reach 2, showing the searched
        // VIN was added.
        assertTrue(Looping.idleUntil(() -> history.getAdapter().getCount() == 2, 10_000));

        Member.tap(search.findViewById(R.id.tv_clean));
        assertTrue(Looping.idleUntil(() -> history.getAdapter().getCount() == 0, 10_000));
    }

    @Test
    public void unknownOrShortVinFindsNothing() throws Exception {
        SearchVinActivity search = openVinSearch();
        ((EditText) search.findViewById(R.id.searchView)).setText("LFV2A21K8K401");
        Member.tap(search.findViewById(R.id.search_tv));
        // The 13-character VIN is checked without waiting. The length check therefore runs on the
        // tap itself, before anything is sent.
        assertEquals("请输入17位VIN码", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.searchView)).setText("LSGAB1234CD567890");
        Member.tap(search.findViewById(R.id.search_tv));
        // A 17-character VIN with no match produces two toasts. The first is waited for and the
        // second is then checked as already shown. The type list ends empty.
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("暂无适配车型"), 10_000));
        assertTrue(ShadowToast.showedToast("车架号不存在"));
        assertEquals(0, ((ListView) search.findViewById(R.id.cartype_listView)).getAdapter().getCount());
    }
}
