package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

/** Jobs V1, V2, V6: the home page's whole-car enquiry looks a car up by VIN or plate, explains the VIN photo, and enquires. */
@RunWith(RobolectricTestRunner.class)
public class CarFrameActivityTest {
    private PageActivity page;
    private CarFrameActivity frame;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        page = Member.openMainScreen();
        choose(page, "整车询价");
        frame = Robolectric.buildActivity(CarFrameActivity.class, Member.next(page)).setup().get();
    }

    @Test
    public void vinShowsItsModelsAndStartsAnEnquiry() throws Exception {
        ((EditText) frame.findViewById(R.id.et_search_input)).setText("lbvfr7906hsk12345");
        Member.tap(frame.findViewById(R.id.iv_search_icon));
        Member.shown(frame.findViewById(R.id.ll_search_result), "共2个车型");
        Member.shown(frame.findViewById(R.id.rv_result_tab), "530Li 领先型");

        choose(frame, "530Li 尊享型");
        assertEquals(1, ((ViewPager) frame.findViewById(R.id.vp_result_detail)).getCurrentItem());
        Member.tap(frame.findViewById(R.id.btn_go_parts_purchase));
        Intent enquiry = Member.next(frame);
        assertEquals(PartsPurchasingActivity.class.getName(), enquiry.getComponent().getClassName());
        CarModelInfo car = (CarModelInfo) enquiry.getSerializableExtra("carModelInfo");
        assertEquals("T10022", car.getTid());
        assertEquals("LBVFR7906HSK12345", car.getVin());
        assertEquals("宝马", car.getBrandName());

        // the enquiry finds the looked-up car in the catalogue, and the brand's suppliers
        PartsPurchasingActivity parts = Robolectric.buildActivity(PartsPurchasingActivity.class, enquiry).setup().get();
        Member.shown(parts.findViewById(R.id.tv_title_type), "5系 2018款 530Li 尊享型");
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(2)");
        assertEquals("宝马", ((TextView) parts.findViewById(R.id.tv_title_brand)).getText().toString());
    }

    private static void key(Activity plate, String key) {
        ViewGroup content = plate.findViewById(android.R.id.content);
        View found = Member.find(content.getChildAt(content.getChildCount() - 1), key);
        assertTrue(key, found instanceof Button);
        Member.tap(found);
    }

    @Test
    public void plateFindsTheVin() throws Exception {
        Member.tap(frame.findViewById(R.id.tv_plate));
        Intent open = Member.next(frame);
        PlateActivity plate = Robolectric.buildActivity(PlateActivity.class, open).setup().get();
        for (String k : new String[]{"京", "A", "1", "2", "3", "4", "5"}) {
            key(plate, k);
        }
        Member.tap(plate.findViewById(R.id.tv_confirm));
        assertTrue(Looping.idleUntil(plate::isFinishing, 10_000));

        shadowOf(frame).receiveResult(open, Activity.RESULT_OK, shadowOf(plate).getResultIntent());
        assertEquals("京A12345", ((TextView) frame.findViewById(R.id.tv_plate)).getText().toString());
        assertEquals("LFV2A21K8K4012345", ((EditText) frame.findViewById(R.id.et_search_input)).getText().toString());
        Member.shown(frame.findViewById(R.id.ll_search_result), "共1个车型");
        Member.shown(frame.findViewById(R.id.rv_result_tab), "1.4T 自动舒适型");
    }

    @Test
    public void helpExplainsTheVinPhoto() throws Exception {
        Member.tap(frame.findViewById(R.id.iv_camera_icon));
        Member.tap(frame.findViewById(R.id.tishi));
        Intent help = Member.next(frame);
        assertEquals(VinSerchInstructions.class.getName(), help.getComponent().getClassName());
        VinSerchInstructions instructions = Robolectric.buildActivity(VinSerchInstructions.class, help).setup().get();
        Member.shown(instructions.getWindow().getDecorView(), "OCR拍照说明");
    }
}
