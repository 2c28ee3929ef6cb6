/*
 * Runs the scanner screen with QR images made by ZXingUtils, under native graphics so the bitmaps
 * hold real pixels for decoding. The images are handed in as the camera's picture or as a gallery
 * image, and the tests check what the scanner does with the decoded text. A decoded link starts
 * WebviewActivity and finishes the scanner. Plain text is shown in a toast and returned as the
 * "result" extra. A picture with no code, or tapping OK with nothing typed, shows a toast and
 * leaves the screen open. Camera and gallery never run: the request the scanner starts for a
 * result is answered by hand.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.telvevio.xiaobihuan.Screens.next;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ZXingUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Scan a QR code from the camera's picture or a gallery image (the app grid's 扫一扫 starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MipcaActivityCaptureTest {

    private static MipcaActivityCapture open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class).putExtra("titleName", "扫一扫");
        return Robolectric.buildActivity(MipcaActivityCapture.class, start).setup().get();
    }

    /** The host's camera answers the scanner's request with this picture. */
    private static void photograph(MipcaActivityCapture scan, Bitmap picture) {
        Member.tap(scan.findViewById(R.id.btn_capture_camera));
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picture comes back as a Bitmap in the "data" extra, as ACTION_IMAGE_CAPTURE returns
        // it when no output file is given.
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    @Test
    public void aScannedLinkOpensInTheBrowser() throws Exception {
        MipcaActivityCapture scan = open();
        photograph(scan, ZXingUtils.createQRImage("http://m.parts-shop.example/goods/detail?goods_id=1002", 300, 300));
        Intent web = next(WebviewActivity.class);
        // The decoded URL reaches the browser screen unchanged, query string included.
        assertEquals("http://m.parts-shop.example/goods/detail?goods_id=1002", web.getStringExtra("url"));
        assertEquals("扫描结果", web.getStringExtra("titleName"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aGalleryImageOfATextShowsIt() throws Exception {
        MipcaActivityCapture scan = open();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the bytes the scanner reads decode back to the same text.
        ZXingUtils.createQRImage("LSVAM4187C2184456", 240, 240).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/external/images/media/42");
        // The shadow content resolver returns these bytes when the scanner opens the URI from the
        // gallery's result.
        shadowOf(scan.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        Member.tap(scan.findViewById(R.id.btn_capture_album));
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals("扫描结果：LSVAM4187C2184456", ShadowToast.getTextOfLatestToast());
        assertEquals("LSVAM4187C2184456", shadowOf(scan).getResultIntent().getStringExtra("result"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aPictureWithoutACodeAsksAgain() throws Exception {
        MipcaActivityCapture scan = open();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Fills the picture with opaque white, so it holds no dark modules that could form a code.
        blank.eraseColor(0xffffffff);
        photograph(scan, blank);
        assertEquals("未识别到二维码，请重试或手动输入", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void nothingTypedAsksForACode() throws Exception {
        MipcaActivityCapture scan = open();
        Member.tap(scan.findViewById(R.id.btn_capture_ok));
        assertEquals("扫描失败，请输入或重新扫描", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }
}
