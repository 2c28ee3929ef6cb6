/*
 * Drives the VIN photo screen as a calling activity would. setUp grants camera and storage
 * permissions and builds the screen. Each test taps a button, takes the intent the screen started
 * for result, plants a picture and feeds an OK result back. The test then waits until the screen
 * finishes with a result intent carrying vin_result (and, on the camera path, vin_img_path).
 */
package com.solderel.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The second VIN photo screen: a photo from the camera or the album is shrunk, sent (as base64) to the
 * recognition stand-in and its VIN returned with the saved picture's path. Nothing in the app starts this
 * screen (it is registered in the manifest), so it is started here as a caller would, for its result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaiduVinActivityTest {
    private BaiduVinActivity photo;

    @Before
    public void setUp() {
        // Granted before the activity is built, so any permission check the screen makes at
        // startup or on a tap already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo = Robolectric.buildActivity(BaiduVinActivity.class).setup().get();
    }

    /**
     * Polls the shadow for an activity started for result, idling the main looper between tries
     * for up to 10 seconds. The one-element array lets the lambda hand the intent out. Taking it
     * removes it from the shadow's queue, so a later call waits for a newer start.
     */
    private static ShadowActivity.IntentForResult forResult(Activity from) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(Looping.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 10_000));
        return started[0];
    }

    /**
     * Copies the classpath resource /vin/name over the target, creating parent directories first,
     * so a rerun simply replaces an earlier copy.
     */
    private static File picture(String name, File to) throws Exception {
        to.getParentFile().mkdirs();
        try (InputStream in = BaiduVinActivityTest.class.getResourceAsStream("/vin/" + name)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return to;
    }

    @Test
    public void cameraPhotoGivesTheVin() throws Exception {
        Member.tap(photo.findViewById(R.id.main_btn_camera));
        ShadowActivity.IntentForResult camera = forResult(photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo must be in place before receiveResult, because the screen reads this fixed
        // external-storage file when the OK result arrives.
        picture("bmw_5series.png", new File(Environment.getExternalStorageDirectory(), "vinImage.jpg"));
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Finishing is the sign that the recognition reply has been handled and the result set.
        assertTrue(Looping.idleUntil(photo::isFinishing, 10_000));
        Intent result = shadowOf(photo).getResultIntent();
        assertEquals("LBVFR7906HSK12345", result.getStringExtra("vin_result"));
        assertTrue(new File(result.getStringExtra("vin_img_path")).isFile());
    }

    @Test
    public void albumPhotoWithoutAVinIsNotRead() throws Exception {
        Member.tap(photo.findViewById(R.id.main_btn_entrance));
        ShadowActivity.IntentForResult pick = forResult(photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The album's answer is a file Uri under the cache directory, handed back as the result
        // intent's data.
        File file = picture("no_vin.png", new File(RuntimeEnvironment.getApplication().getCacheDir(), "album/no_vin.png"));
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertTrue(Looping.idleUntil(photo::isFinishing, 10_000));
        // A picture with no VIN still finishes the screen, with this text as vin_result in place
        // of a code.
        assertEquals("未识别到VIN码", shadowOf(photo).getResultIntent().getStringExtra("vin_result"));
    }
}
