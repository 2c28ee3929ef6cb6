/*
 * Opens the wear-part search from a VIN-history record, against a stub server reset before each
 * test, and checks how the category, price and tyre-size filters change the goods count. setUp
 * waits for the unfiltered count of three and checks each row's fit label. The test then narrows
 * and widens from there, waiting for each count because the results reload asynchronously. A
 * category pick passes through two EasyTypeSelect levels, whose results the test relays by hand
 * from the inner level outward.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.EasyVinHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The wear-part search for a car (opened from a wear-part VIN record), its goods by category; category tree, price range and tyre size. */
@RunWith(RobolectricTestRunner.class)
public class EasyDamagePartSearchActivity2Test {
    private EasyDamagePartSearchActivity2 search;
    private TextView count;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        Member.openMainScreen();
        EasyVinHistoryActivity history = Robolectric.buildActivity(EasyVinHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EasyVinHistoryActivity.class)).setup().get();
        RecyclerView records = history.findViewById(R.id.rc_search_record);
        Member.shown(records, "一汽-大众 速腾 2018款 1.4T 舒适型");
        // The tap goes to the record at list position 1, whose intent starts the search screen.
        Member.tap(records.getLayoutManager().findViewByPosition(1));
        search = Robolectric.buildActivity(EasyDamagePartSearchActivity2.class, Member.next(history)).setup().get();
        // The eeee view holds the total, in the form 共N件商品, that every step below waits on.
        count = search.findViewById(R.id.eeee);
        // the 速腾's own wear parts and those that fit every car, by category
        assertTrue(Looping.idleUntil(() -> "共3件商品".equals(count.getText().toString()), 10_000));
        View shown = search.getWindow().getDecorView();
        Member.shown(shown, "刹车片");
        // a row names the car its goods fits; goods of no car of their own fit every car
        assertEquals("适配：大众 速腾", fits(Member.shown(shown, "博世 前刹车片 陶瓷配方")));
        assertEquals("适配：通用", fits(Member.shown(shown, "嘉实多 极护全合成机油 5W-30 4L")));
    }

    /**
     * Climbs from the name's view to the first ancestor holding the fit label and returns that
     * label's text; a name outside such a row would climb past the root.
     */
    private static String fits(View name) {
        while (name.findViewById(R.id.goodshipei) == null) {
            name = (View) name.getParent();
        }
        return ((TextView) name.findViewById(R.id.goodshipei)).getText().toString();
    }

    @Test
    public void narrowsByCategoryTreePriceAndTyreSize() throws Exception {
        // 保养件 → 机油
        Member.tap(search.findViewById(R.id.ll_sx_classify_name));
        // The category screen is started for a result, so its request code is kept for relaying
        // the answer.
        ShadowActivity.IntentForResult toTypes = shadowOf(search).getNextStartedActivityForResult();
        EasyTypeSelect groups = Robolectric.buildActivity(EasyTypeSelect.class, toTypes.intent).setup().get();
        choose(groups, "保养件");
        ShadowActivity.IntentForResult toChildren = shadowOf(groups).getNextStartedActivityForResult();
        EasyTypeSelect children = Robolectric.buildActivity(EasyTypeSelect.class, toChildren.intent).setup().get();
        choose(children, "机油");
        // each level hands the chosen category back to the one that opened it
        shadowOf(groups).callOnActivityResult(toChildren.requestCode, shadowOf(children).getResultCode(), shadowOf(children).getResultIntent());
        // The inner result must reach groups first, because groups' own result, passed on to
        // search, is only set once it has its child's choice.
        shadowOf(search).callOnActivityResult(toTypes.requestCode, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        // Confirm applies the chosen category, which leaves one good.
        Member.tap(search.findViewById(R.id.tv_sx_confirm));
        assertTrue(Looping.idleUntil(() -> "共1件商品".equals(count.getText().toString()), 10_000));

        // the category's tag taken off again, then priced up to 300
        Member.tap(Member.shown(search.findViewById(R.id.rv_selected), "机油 ×"));
        assertTrue(Looping.idleUntil(() -> "共3件商品".equals(count.getText().toString()), 10_000));
        ((EditText) search.findViewById(R.id.et_price)).setText("0");
        ((EditText) search.findViewById(R.id.et_price1)).setText("300");
        // savedown applies the price range 0 to 300, which leaves two goods.
        Member.tap(search.findViewById(R.id.savedown));
        assertTrue(Looping.idleUntil(() -> "共2件商品".equals(count.getText().toString()), 10_000));

        // a tyre size: none of these goods is a tyre
        Member.tap(search.findViewById(R.id.ll_sx_parameter));
        Intent toTyre = Member.next(search);
        TyreFiltrateParameterActivity tyre = Robolectric.buildActivity(TyreFiltrateParameterActivity.class, toTyre).setup().get();
        // The width spinner is filled asynchronously from the stub; two entries show that the
        // sizes have loaded.
        assertTrue(Looping.idleUntil(() -> ((Spinner) tyre.findViewById(R.id.widthSpinner)).getCount() == 2, 10_000));
        // Searching with the spinners left as loaded hands back the size shown below as the tag
        // 205/55R16.
        Member.tap(tyre.findViewById(R.id.searchBtn));
        shadowOf(search).receiveResult(toTyre, shadowOf(tyre).getResultCode(), shadowOf(tyre).getResultIntent());
        Member.shown(search.findViewById(R.id.rv_selected), "205/55R16 ×");
        Member.tap(search.findViewById(R.id.tv_sx_confirm));
        // With the tyre size applied no good matches, because none of the three is a tyre.
        assertTrue(Looping.idleUntil(() -> "共0件商品".equals(count.getText().toString()), 10_000));
    }

    @Test
    public void aPriceThatIsNoNumberIsRefused() throws Exception {
        ((EditText) search.findViewById(R.id.et_price)).setText("");
        ((EditText) search.findViewById(R.id.et_price1)).setText("3百");
        // An empty lower bound with a non-numeric upper bound is refused with a toast, and no
        // search runs, so the count stays at three.
        Member.tap(search.findViewById(R.id.savedown));
        assertTrue(ShadowToast.showedToast("请输入正确的价格"));
        assertEquals("共3件商品", count.getText().toString());
    }
}
