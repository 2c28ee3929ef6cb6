/*
 * Drives the VIN search screen under Robolectric against the stub server. Each test types a VIN,
 * taps the search icon, and then either picks a listed model or follows the empty-result prompt to
 * the history screen. Each next screen is built from the intent the previous one started
 * (Member.next), so a test walks search → detail, or search → history → detail → enquiry, in that
 * order. Assertions read a detail row's value from its title_behind text.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

/**
 * The VIN search screen: a VIN's models and their details; an unknown VIN leads to the
 * lookup history, which is searched, trimmed and reopened into the car's details and an enquiry. Outside the
 * chat (whose IM mode returns the screens' intents) nothing starts the VIN search screen, so it is started here.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByCarFrameActivityTest {
    /**
     * The search screen, built fresh in setUp for each test; the helpers read its views and the
     * intents it starts.
     */
    private SearchByCarFrameActivity search;

    @Before
    public void setUp() throws Exception {
        // The reset runs before every test because historyIsSearchedAndTrimmed deletes the very
        // record that historyRecordOpensTheCarAndItsEnquiry opens.
        StubServer.start().reset();
        Member.openMainScreen();
        // Built with no intent extras, so there is no boot_type "im". A model pick then starts the
        // detail screen instead of returning a result, unlike enquiresByVin in the chat test.
        search = Robolectric.buildActivity(SearchByCarFrameActivity.class).setup().get();
    }

    /**
     * Only types and taps; the result arrives later, so callers wait for it with Member.shown or
     * Looping.idleUntil.
     */
    private void searchVin(String vin) {
        ((EditText) search.findViewById(R.id.et_search_input)).setText(vin);
        Member.tap(search.findViewById(R.id.iv_search_icon));
    }

    /** An unknown VIN finds nothing; the prompt under it opens the lookup history. */
    private void openHistory() throws InterruptedException {
        searchVin("LSGAB1234CD567890");
        // Waits up to ten seconds for the prompt, which appears only once the search has come back
        // with no models.
        assertTrue(Looping.idleUntil(() -> search.findViewById(R.id.tv_none_prompt).isShown(), 10_000));
        Member.tap(search.findViewById(R.id.tv_none_prompt));
    }

    /**
     * Each detail row is a container whose value sits in its title_behind TextView, so looking up
     * the row id alone would find the container, not the text.
     */
    private static String row(CarDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id).findViewById(R.id.title_behind)).getText().toString();
    }

    @Test
    public void vinListsItsModelsAndOpensOnesDetails() throws Exception {
        searchVin("LFV2A21K8K4012345");
        // Waiting for the model name first means the count below is read only after the search has
        // returned.
        Member.shown(search.findViewById(R.id.rc_search_result), "1.4T 自动舒适型");
        assertEquals("共1个车型", ((TextView) search.findViewById(R.id.tv_search_result)).getText().toString());
        choose(search, "1.4T 自动舒适型");
        // The search screen only records the intent it started, so the detail screen is built from
        // that intent here.
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, Member.next(search)).setup().get();
        assertEquals("大众", row(detail, R.id.title_brand));
        assertEquals("一汽-大众", row(detail, R.id.title_oem_abbrebiation));
        assertEquals("速腾 2019款 1.4T 自动舒适型", row(detail, R.id.title_vehicle_configuration));
        assertEquals("国VI", row(detail, R.id.title_env_standard));
        assertEquals("2021", row(detail, R.id.title_platform));
    }

    @Test
    public void historyIsSearchedAndTrimmed() throws Exception {
        openHistory();
        VinHistoryActivity history = Robolectric.buildActivity(VinHistoryActivity.class, Member.next(search)).setup().get();
        RecyclerView records = history.findViewById(R.id.rc_search_record);
        Member.shown(records, "LBVFR7906HSK12345");

        ((EditText) history.findViewById(R.id.et_search_input)).setText("速腾");
        Member.tap(history.findViewById(R.id.iv_search_icon));
        assertTrue(Looping.idleUntil(() -> records.getAdapter().getItemCount() == 0, 10_000));
        ((EditText) history.findViewById(R.id.et_search_input)).setText("530");
        Member.tap(history.findViewById(R.id.iv_search_icon));
        assertTrue(Looping.idleUntil(() -> records.getAdapter().getItemCount() == 1, 10_000));

        Member.shown(records, "LBVFR7906HSK12345");
        // getChildAt(0) is the only row left after the filter; deleting it through tv_record_del
        // empties the adapter.
        Member.tap(records.getChildAt(0).findViewById(R.id.tv_record_del));
        assertTrue(Looping.idleUntil(() -> records.getAdapter().getItemCount() == 0, 10_000));
    }

    @Test
    public void historyRecordOpensTheCarAndItsEnquiry() throws Exception {
        openHistory();
        VinHistoryActivity history = Robolectric.buildActivity(VinHistoryActivity.class, Member.next(search)).setup().get();
        choose(history, "LBVFR7906HSK12345");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, Member.next(history)).setup().get();
        assertEquals("宝马", row(detail, R.id.title_brand));
        assertEquals("华晨宝马", row(detail, R.id.title_oem_abbrebiation));
        assertEquals("5系", row(detail, R.id.title_car_series));
        assertEquals("8挡手自一体", row(detail, R.id.title_transmission));

        // The enquiry button starts PartsPurchasingActivity with the car as the serializable
        // carModelInfo extra, carrying the record's tid, VIN and series name.
        Member.tap(detail.findViewById(R.id.btn_go_parts_purchase));
        Intent enquiry = Member.next(detail);
        assertEquals(PartsPurchasingActivity.class.getName(), enquiry.getComponent().getClassName());
        CarModelInfo car = (CarModelInfo) enquiry.getSerializableExtra("carModelInfo");
        assertEquals("T10021", car.getTid());
        assertEquals("LBVFR7906HSK12345", car.getVin());
        assertEquals("5系 2018", car.getSeriesName());
    }
}
