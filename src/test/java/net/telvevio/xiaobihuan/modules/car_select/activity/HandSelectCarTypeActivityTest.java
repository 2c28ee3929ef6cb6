/*
 * Drives the whole-car enquiry by hand from the main screen to the parts enquiry, against a stub
 * server that is reset before the test. Each screen is built by Robolectric from the intent the
 * previous screen started, taken with Member.next, so the order of taps decides which intent is
 * picked up. The model screen's result is handed back to the hand screen with receiveResult,
 * because activities built apart from each other do not deliver results on their own.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.CarFrameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

/** The whole-car enquiry's "select the car by hand": brand, series, model, and the brand's suppliers. */
@RunWith(RobolectricTestRunner.class)
public class HandSelectCarTypeActivityTest {
    @Before
    public void setUp() throws Exception {
        // Resetting the stub server gives the catalogue, suppliers and enquiries the same starting
        // data for every test.
        StubServer.start().reset();
    }

    @Test
    public void handSelectedCarIsEnquiredWithItsBrandsSuppliers() throws Exception {
        PageActivity page = Member.openMainScreen();
        choose(page, "整车询价");
        // setup() runs create through resume, so the frame screen's views exist before the
        // select-car tap.
        CarFrameActivity frame = Robolectric.buildActivity(CarFrameActivity.class, Member.next(page)).setup().get();
        Member.tap(frame.findViewById(R.id.tv_select_car));
        HandSelectCarTypeActivity hand = Robolectric.buildActivity(HandSelectCarTypeActivity.class, Member.next(frame)).setup().get();

        Member.tap(hand.findViewById(R.id.tv_car_type));
        CarTypeActivity brands = Robolectric.buildActivity(CarTypeActivity.class, Member.next(hand)).setup().get();
        choose(brands, "宝马");
        CarSeriesActivity series = Robolectric.buildActivity(CarSeriesActivity.class, Member.next(brands)).setup().get();
        // Waiting for the maker heading shows that the brand's series list has loaded before a
        // series is chosen.
        Member.shown(series.getWindow().getDecorView(), "华晨宝马");
        choose(series, "5系");
        // The test passes no result back here, yet the hand screen already shows brand and series
        // joined: 宝马 plus 5系 gives 宝马5系.
        assertEquals("宝马5系", ((TextView) hand.findViewById(R.id.tv_car_type)).getText().toString());

        Member.tap(hand.findViewById(R.id.iv_car_select));
        // The intent is kept because receiveResult must get the same intent that the hand screen
        // started.
        Intent open = Member.next(hand);
        ThreeCarTypeActivity models = Robolectric.buildActivity(ThreeCarTypeActivity.class, open).setup().get();
        choose(models, "2018款 530Li 领先型");
        // The model screen's own result intent is fed to the hand screen as RESULT_OK, which fills
        // the model field.
        shadowOf(hand).receiveResult(open, Activity.RESULT_OK, shadowOf(models).getResultIntent());
        assertEquals("2018款 530Li 领先型", ((EditText) hand.findViewById(R.id.et_car_years)).getText().toString());

        Member.tap(hand.findViewById(R.id.btn_car_ask));
        PartsPurchasingActivity parts = Robolectric.buildActivity(PartsPurchasingActivity.class, Member.next(hand)).setup().get();
        // the enquiry finds the chosen model in the catalogue by its tid
        Member.shown(parts.findViewById(R.id.tv_title_type), "5系 2018款 530Li 领先型");
        // The supplier label counts the chosen brand's suppliers in the stub data, two here.
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(2)");
    }
}
