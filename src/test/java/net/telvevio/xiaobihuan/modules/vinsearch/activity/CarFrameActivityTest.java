/*
 * Tests the whole-car enquiry screen, opened from the main screen's "整车询价" entry against a freshly
 * reset stub server. A car is looked up by a typed VIN, by a plate entered on PlateActivity, or by
 * a VIN photo read on EtoVinActivity, either from the album or through EtoScanActivity and the
 * camera. Each returning screen's result is delivered by hand with receiveResult to the screen
 * that started it, using that start's own intent. Assertions then read the search field, the model
 * count and tabs, the result pager, and the intent that opens PartsPurchasingActivity.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.minovel.EtoScanActivity;
import com.minovel.EtoVinActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.server.StubServer;

import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

/**
 * The home page's whole-car enquiry looks a car up by VIN, plate or a photo of the VIN (read
 * from the album or a scan), explains the VIN photo, and enquires. Pictures are decoded for real (their pixels
 * name them for the recognition stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarFrameActivityTest {
    /**
     * Both screens are built fresh in setUp for every test, and the helpers below read `frame`
     * directly.
     */
    private PageActivity page;
    private CarFrameActivity frame;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        page = Member.openMainScreen();
        choose(page, "整车询价");
        // The enquiry screen is built from the intent the "整车询价" entry started.
        frame = Robolectric.buildActivity(CarFrameActivity.class, Member.next(page)).setup().get();
    }

    @Test
    public void vinShowsItsModelsAndStartsAnEnquiry() throws Exception {
        ((EditText) frame.findViewById(R.id.et_search_input)).setText("lbvfr7906hsk12345");
        Member.tap(frame.findViewById(R.id.iv_search_icon));
        Member.shown(frame.findViewById(R.id.ll_search_result), "共2个车型");
        Member.shown(frame.findViewById(R.id.rv_result_tab), "530Li 领先型");

        // This VIN yields two models. The chosen one is the second tab, which moves the result
        // pager to item 1.
        choose(frame, "530Li 尊享型");
        assertEquals(1, ((ViewPager) frame.findViewById(R.id.vp_result_detail)).getCurrentItem());
        Member.tap(frame.findViewById(R.id.btn_go_parts_purchase));
        Intent enquiry = Member.next(frame);
        // The enquiry intent targets PartsPurchasingActivity and carries a serializable
        // CarModelInfo with the model's tid, the upper-cased VIN and the brand name.
        assertEquals(PartsPurchasingActivity.class.getName(), enquiry.getComponent().getClassName());
        CarModelInfo car = (CarModelInfo) enquiry.getSerializableExtra("carModelInfo");
        assertEquals("T10022", car.getTid());
        assertEquals("LBVFR7906HSK12345", car.getVin());
        assertEquals("宝马", car.getBrandName());

        // the enquiry finds the looked-up car in the catalogue, and the brand's suppliers
        PartsPurchasingActivity parts = Robolectric.buildActivity(PartsPurchasingActivity.class, enquiry).setup().get();
        Member.shown(parts.findViewById(R.id.tv_title_type), "5系 2018款 530Li 尊享型");
        // The parts screen is built from that same intent. It resolves the model's full title and
        // reports two suppliers for the brand.
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(2)");
        assertEquals("宝马", ((TextView) parts.findViewById(R.id.tv_title_brand)).getText().toString());

        // a second VIN with fewer models replaces the pages
        ((EditText) frame.findViewById(R.id.et_search_input)).setText("LFV2A21K8K4012345");
        Member.tap(frame.findViewById(R.id.iv_search_icon));
        Member.shown(frame.findViewById(R.id.ll_search_result), "共1个车型");
        // The second VIN finds one model, and the pager adapter must shrink to 1 page rather than
        // keep the earlier 2.
        assertEquals(1, ((ViewPager) frame.findViewById(R.id.vp_result_detail)).getAdapter().getCount());
    }

    private static void key(Activity plate, String key) {
        // The plate keyboard is taken as the last child of the content view. The found key must be
        // a Button, so a matching text elsewhere on the screen is never tapped instead.
        ViewGroup content = plate.findViewById(android.R.id.content);
        View found = Member.find(content.getChildAt(content.getChildCount() - 1), key);
        assertTrue(key, found instanceof Button);
        Member.tap(found);
    }

    /** Types the plate on the plate screen and hands its answer back to the VIN screen. */
    private void enterPlate(String... keys) throws Exception {
        // The plate screen is built from the intent tv_plate started. After confirming it must
        // finish, and its result intent is then delivered to `frame` with RESULT_OK against that
        // same intent.
        Member.tap(frame.findViewById(R.id.tv_plate));
        Intent open = Member.next(frame);
        PlateActivity plate = Robolectric.buildActivity(PlateActivity.class, open).setup().get();
        for (String k : keys) {
            key(plate, k);
        }
        Member.tap(plate.findViewById(R.id.tv_confirm));
        assertTrue(Looping.idleUntil(plate::isFinishing, 10_000));
        shadowOf(frame).receiveResult(open, Activity.RESULT_OK, shadowOf(plate).getResultIntent());
    }

    @Test
    public void plateFindsTheVin() throws Exception {
        enterPlate("京", "A", "1", "2", "3", "4", "5");
        // 京A12345 resolves to the VIN LFV2A21K8K4012345. That VIN fills the search field and is
        // searched at once, giving one model.
        assertEquals("京A12345", ((TextView) frame.findViewById(R.id.tv_plate)).getText().toString());
        assertEquals("LFV2A21K8K4012345", ((EditText) frame.findViewById(R.id.et_search_input)).getText().toString());
        Member.shown(frame.findViewById(R.id.ll_search_result), "共1个车型");
        Member.shown(frame.findViewById(R.id.rv_result_tab), "1.4T 自动舒适型");

        // a plate with no VIN lists no models
        enterPlate("粤", "B", "1", "1", "2", "2", "3");
        // A plate with no VIN still shows in tv_plate, but the result area is hidden with GONE.
        assertEquals("粤B11223", ((TextView) frame.findViewById(R.id.tv_plate)).getText().toString());
        assertEquals(View.GONE, frame.findViewById(R.id.ll_search_result).getVisibility());
    }

    @Test
    public void helpExplainsTheVinPhoto() throws Exception {
        Member.tap(frame.findViewById(R.id.iv_camera_icon));
        // The help entry tishi is tapped after the camera icon, and its intent must name
        // VinSerchInstructions.
        Member.tap(frame.findViewById(R.id.tishi));
        Intent help = Member.next(frame);
        assertEquals(VinSerchInstructions.class.getName(), help.getComponent().getClassName());
        VinSerchInstructions instructions = Robolectric.buildActivity(VinSerchInstructions.class, help).setup().get();
        Member.shown(instructions.getWindow().getDecorView(), "OCR拍照说明");
    }

    /** Waits for the screen the activity starts for a result. */
    private static ShadowActivity.IntentForResult forResult(Activity from) throws InterruptedException {
        // The one-element array lets the lambda keep what it polled.
        // getNextStartedActivityForResult takes the entry off the queue, so the value that ended
        // the wait must be returned rather than fetched again.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(Looping.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 10_000));
        return started[0];
    }

    /** A picture of the test resources, copied where a camera or the album puts it. */
    private static File picture(String name, File to) throws Exception {
        // Parent folders are created first, since the album folder may not exist yet.
        // REPLACE_EXISTING lets a later copy overwrite a file already there. Pictures come from
        // /vin/ on the test classpath.
        to.getParentFile().mkdirs();
        try (InputStream in = CarFrameActivityTest.class.getResourceAsStream("/vin/" + name)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return to;
    }

    /** The VIN photo screen, opened from the camera icon's 扫描识别. */
    private ShadowActivity.IntentForResult openVinPhoto() throws InterruptedException {
        // Camera and storage permissions are granted before the takeVinNumber tap. The screen
        // started for a result must then be EtoVinActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Member.tap(frame.findViewById(R.id.iv_camera_icon));
        Member.tap(frame.findViewById(R.id.takeVinNumber));
        ShadowActivity.IntentForResult open = forResult(frame);
        assertEquals(EtoVinActivity.class.getName(), open.intent.getComponent().getClassName());
        return open;
    }

    /** Picks the picture in the album of the VIN photo screen and hands its answer back to the VIN screen. */
    private EtoVinActivity pickFromAlbum(String name) throws Exception {
        ShadowActivity.IntentForResult open = openVinPhoto();
        EtoVinActivity photo = Robolectric.buildActivity(EtoVinActivity.class, open.intent).setup().get();
        // main_btn_entrance must start an ACTION_PICK. The picture is copied under cache/album and
        // returned as a file Uri. After the photo screen finishes, its result code and intent are
        // forwarded to `frame`, and idling lets `frame` act on them.
        Member.tap(photo.findViewById(com.minovel.vincode.R.id.main_btn_entrance));
        ShadowActivity.IntentForResult pick = forResult(photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = picture(name, new File(RuntimeEnvironment.getApplication().getCacheDir(), "album/" + name));
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(Looping.idleUntil(photo::isFinishing, 10_000));
        shadowOf(frame).receiveResult(open.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        Looping.idleMain();
        return photo;
    }

    @Test
    public void albumPhotoGivesTheVin() throws Exception {
        EtoVinActivity photo = pickFromAlbum("bmw_5series.png");
        // The photo screen's result carries vin_img_path, which must name an existing file.
        assertTrue(new File(shadowOf(photo).getResultIntent().getStringExtra("vin_img_path")).isFile());
        assertEquals("LBVFR7906HSK12345", ((EditText) frame.findViewById(R.id.et_search_input)).getText().toString());
        Member.shown(frame.findViewById(R.id.ll_search_result), "共2个车型");
        Member.shown(frame.findViewById(R.id.rv_result_tab), "530Li 尊享型");
    }

    @Test
    public void scannedVinLandsInTheField() throws Exception {
        ShadowActivity.IntentForResult open = openVinPhoto();
        EtoVinActivity photo = Robolectric.buildActivity(EtoVinActivity.class, open.intent).setup().get();
        Member.tap(photo.findViewById(com.minovel.vincode.R.id.main_btn_scancode));
        ShadowActivity.IntentForResult scanOpen = forResult(photo);
        EtoScanActivity scan = Robolectric.buildActivity(EtoScanActivity.class, scanOpen.intent).setup().get();

        // the camera takes the picture into the file the scan asked for
        ShadowActivity.IntentForResult camera = forResult(scan);
        // The camera's result is delivered with null data because the picture is expected at the
        // scan's output file, vinScan.jpg in external storage. The file is written there before
        // the result is sent.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        picture("sagitar.png", new File(Environment.getExternalStorageDirectory(), "vinScan.jpg"));
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(Looping.idleUntil(scan::isFinishing, 10_000));
        // The scan's result goes to the photo screen, which finishes immediately. Its result is
        // then forwarded to `frame`.
        shadowOf(photo).receiveResult(scanOpen.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(photo.isFinishing());
        shadowOf(frame).receiveResult(open.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());

        assertEquals("LFV2A21K8K4012345", ((EditText) frame.findViewById(R.id.et_search_input)).getText().toString());
        Member.shown(frame.findViewById(R.id.ll_search_result), "共1个车型");
    }

    @Test
    public void unknownPhotoIsNotRead() throws Exception {
        pickFromAlbum("no_vin.png");
        // A picture with no readable VIN shows the "请输入17位正确的车架号" toast, and no search results are
        // shown.
        assertEquals("请输入17位正确的车架号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, frame.findViewById(R.id.ll_search_result).getVisibility());
    }
}
