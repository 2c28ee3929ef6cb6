/*
 * Tests EasyDamagePartSelectCayStyleActivity as the wear-parts page uses it. The first two tests
 * go from the main screen's 快修件 entry to EasyDamagePartSelectActivity and tap ll_hot_catstyle.
 * They then resolve the implicit intent to the picker and type 大众 into CarBrandFragment's search
 * box. One picks a single model and checks the search intent's extras; the other picks the whole
 * brand and runs EasyDamagePartSearchActivity to check the goods listed. The third builds the
 * picker with no intent and checks which model a year search returns. Rows are picked with choose
 * from SelectCayStyleActivityTest.
 */
package valvaria.library.selectcarstyle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSearchActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import valvaria.library.selectcarstyle2.model.bean.EasyDamagePartCarBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarBrandFragment;
import valvaria.library.selectcarstyle2.ui.select_car_style.fragment.CarYearFragment;

import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

/** The wear-parts page's "hot models" opens the picker; the chosen model's wear parts are searched. */
@RunWith(RobolectricTestRunner.class)
public class EasyDamagePartSelectCayStyleActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void pickedModelOpensItsWearParts() throws Exception {
        PageActivity page = Member.openMainScreen();
        // choose works on the main page as well, because the 快修件 entry is found there as a list or
        // recycler row.
        choose(page, "快修件");
        EasyDamagePartSelectActivity wear = Robolectric.buildActivity(EasyDamagePartSelectActivity.class, Member.next(page)).setup().get();
        Member.tap(wear.findViewById(net.telvevio.xiaobihuan.R.id.ll_hot_catstyle));
        Intent sent = Member.next(wear);
        Intent open = new Intent(sent).setComponent(wear.getPackageManager().resolveActivity(sent, 0).activityInfo.getComponentName());
        EasyDamagePartSelectCayStyleActivity picker = Robolectric.buildActivity(EasyDamagePartSelectCayStyleActivity.class, open).setup().get();

        // Only CarBrandFragment's search box gets the text. Narrowing the brands puts the 大众 row
        // among the list's current child views, the only views row() searches, since it never
        // scrolls.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarBrandFragment) {
                ((EditText) f.getView().findViewById(R.id.auto_search)).setText("大众");
            }
        }
        choose(picker, "大众");
        // Waits for the series step to show before a series is chosen.
        Member.shown(picker.getWindow().getDecorView(), "上汽大众");
        choose(picker, "速腾");
        Member.shown(picker.getWindow().getDecorView(), "2015");
        choose(picker, "速腾 1.4T 1.4T 舒适型");

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(wear).receiveResult(sent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Member.next gives the intent the wear page sent after taking the result, here one for
        // the search screen.
        Intent search = Member.next(wear);
        assertEquals(EasyDamagePartSearchActivity.class.getName(), search.getComponent().getClassName());
        // carTypeName joins maker, series, year and model with slashes.
        assertEquals("一汽-大众/速腾/2018/1.4T 舒适型", search.getStringExtra("carTypeName"));
        assertEquals("L10051", search.getStringExtra("level_id"));
    }

    @Test
    public void wholeBrandOpensTheBrandsWearParts() throws Exception {
        PageActivity page = Member.openMainScreen();
        choose(page, "快修件");
        EasyDamagePartSelectActivity wear = Robolectric.buildActivity(EasyDamagePartSelectActivity.class, Member.next(page)).setup().get();
        Member.tap(wear.findViewById(net.telvevio.xiaobihuan.R.id.ll_hot_catstyle));
        Intent sent = Member.next(wear);
        Intent open = new Intent(sent).setComponent(wear.getPackageManager().resolveActivity(sent, 0).activityInfo.getComponentName());
        EasyDamagePartSelectCayStyleActivity picker = Robolectric.buildActivity(EasyDamagePartSelectCayStyleActivity.class, open).setup().get();
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarBrandFragment) {
                ((EditText) f.getView().findViewById(R.id.auto_search)).setText("大众");
            }
        }
        choose(picker, "大众");
        // Member.shown returns the view it found, and tapping it picks the whole brand instead of
        // one model.
        Member.tap(Member.shown(picker.getWindow().getDecorView(), "查询大众全部车型"));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(wear).receiveResult(sent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        EasyDamagePartSearchActivity search = Robolectric.buildActivity(EasyDamagePartSearchActivity.class, Member.next(wear)).setup().get();
        View screen = search.getWindow().getDecorView();
        Member.shown(screen, "大众 ×");
        // the goods that fit the brand's cars (速腾, 迈腾) and those that fit every car, not another brand's (卡罗拉, 雅阁)
        RecyclerView goods = search.findViewById(net.telvevio.xiaobihuan.R.id.goodsRv);
        Member.shown(screen, "曼牌 机油滤清器 W719/30");
        assertEquals(4, goods.getAdapter().getItemCount());
        // Scrolls so the item at position 2 has a view before its text is looked for.
        goods.scrollToPosition(2);
        Member.shown(screen, "博世 前刹车片 陶瓷配方");
    }

    /** A year search after a later year was tapped shows the found year's models; a tap picks the one shown. */
    @Test
    public void yearSearchPicksTheShownModel() throws Exception {
        Member.openMainScreen();
        EasyDamagePartSelectCayStyleActivity picker = Robolectric.buildActivity(EasyDamagePartSelectCayStyleActivity.class).setup().get();
        type(picker, CarBrandFragment.class, "大众");
        choose(picker, "大众");
        choose(picker, "速腾");
        // 2019 is tapped first, so the 2015 search runs after a later year was chosen.
        choose(picker, "2019");
        type(picker, CarYearFragment.class, "2015");
        choose(picker, "速腾 1.6L 1.6L 自动时尚型");

        assertTrue(picker.isFinishing());
        EasyDamagePartCarBean car = (EasyDamagePartCarBean) shadowOf(picker).getResultIntent().getSerializableExtra("easyDamagePartCarBean");
        // The 1.6L model's level_id is L10052, which differs from the 1.4T model's L10051 in the
        // first test.
        assertEquals("L10052", car.getLevel_id());
    }

    /** Types into the search box of the picker's step shown by this fragment. */
    private static void type(EasyDamagePartSelectCayStyleActivity picker, Class<? extends Fragment> step, String text) {
        // Every fragment of the given class gets the text. When none is present, nothing is typed
        // and no error is raised here.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(f)) {
                ((EditText) f.getView().findViewById(R.id.auto_search)).setText(text);
            }
        }
    }
}
