package net.telvevio.xiaobihuan.modules.activity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static org.junit.Assert.assertEquals;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * Pick a car's brand, series and model from the catalogue, then ask for help buying parts for it.
 * Nothing in the app starts this picker (it is registered in the manifest), so it is started here after login.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCayStyleActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void pickedModelOpensHelpBuyingForIt() throws Exception {
        Member.openMainScreen();
        SelectCayStyleActivity picker = Robolectric.buildActivity(SelectCayStyleActivity.class).setup().get();
        // a brand row answers a tap (not the list's item click)
        Member.tap(row(picker.findViewById(R.id.expand_listview), "大众"));
        choose(picker, "速腾");
        // the first model year's models show first; another year shows its own
        Member.shown(picker.getWindow().getDecorView(), "大众 速腾 2018款 1.4T 舒适型");
        choose(picker, "2019");
        choose(picker, "大众 速腾 2019款 1.4T 自动舒适型");

        Intent help = Screens.next(HelpBuyActivity.class);
        assertEquals("大众 速腾 2019款 1.4T 自动舒适型", help.getStringExtra("uqiName"));
        assertEquals("D01", help.getStringExtra("brandId"));
        HelpBuyActivity form = Robolectric.buildActivity(HelpBuyActivity.class, help).setup().get();
        assertEquals("大众 速腾 2019款 1.4T 自动舒适型", ((TextView) form.findViewById(R.id.tv_help_buy_car)).getText().toString());
    }

    @Test
    public void recreatedPickerKeepsOneSetOfFragments() throws Exception {
        Member.openMainScreen();
        ActivityController<SelectCayStyleActivity> picker = Robolectric.buildActivity(SelectCayStyleActivity.class).setup();
        picker.recreate();
        Looping.idleMain();
        // the brand, series and model lists, once each
        assertEquals(3, picker.get().getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frameLayout).count());
    }
}
