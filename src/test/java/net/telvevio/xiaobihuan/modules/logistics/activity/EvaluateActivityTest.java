/*
 * Fills in the rating screen as a user would: three star bars, a remark, and two photos picked
 * from the gallery, then publishes and expects the success screen. addPhoto finds the visible add
 * slot in the photo grid and picks the gallery entry in the dialog that opens. It checks that a
 * pick intent was started, writes a small PNG into the cache directory, and feeds that file's URI
 * back as the pick result. The grid's item count is expected to reach 2 after the first photo and
 * 3 after the second.
 */
package net.telvevio.xiaobihuan.modules.logistics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Rating a delivery with stars, a remark and a photo (nothing in the app opens this screen: started as it is). */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Adds a photo from the gallery through the grid's add slot, as a user picks one. */
    private static void addPhoto(EvaluateActivity rate, RecyclerView photos, String name) throws Exception {
        // Keeps the last laid-out child whose add slot is visible; only children the grid
        // currently shows are searched.
        View add = null;
        for (int i = 0; i < photos.getChildCount(); i++) {
            // Assumes that every child has an ivAddPhoto view, since otherwise getVisibility
            // throws a NullPointerException.
            View slot = photos.getChildAt(i).findViewById(R.id.ivAddPhoto);
            if (slot.getVisibility() == View.VISIBLE) {
                add = slot;
            }
        }
        Member.tap(add);
        // The tap is expected to open a support AlertDialog whose list offers the photo sources.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View gallery = Member.shown(choices, "相册");
        while (gallery.getParent() != choices) {
            gallery = (View) gallery.getParent();
        }
        // Position and id are hardcoded to 1 for the gallery row, because item-click listeners
        // receive these values and not the row's text.
        choices.performItemClick(gallery, 1, 1);
        // Runs the click's posted work, so the pick activity has been started before it is read
        // back.
        Looping.idleMain();
        // Robolectric records activities started for result instead of launching them; the next
        // one recorded is the gallery pick.
        ShadowActivity.IntentForResult pick = shadowOf(rate).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 by 64 ARGB bitmap compressed as PNG gives a real, decodable image file for the
            // screen to load.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's URI, as the gallery would, which runs the screen's
        // result handling.
        shadowOf(rate).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void ratesWithStarsRemarkAndPhotos() throws Exception {
        // The main screen is opened before EvaluateActivity is built with no intent, matching the
        // setup the other screen tests use.
        Member.openMainScreen();
        // Camera and storage are granted up front, so picking photos does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        ((RatingBar) rate.findViewById(R.id.rb_product_quality)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rb_service_attitude)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rb_delivery_speed)).setRating(5);
        ((EditText) rate.findViewById(R.id.et_remark)).setText("送货及时，包装完好");

        RecyclerView photos = rate.findViewById(R.id.rc_imgs);
        // Lets the grid do its first layout, so its add slot exists as a child view before
        // addPhoto searches for it.
        Looping.idleMain();
        addPhoto(rate, photos, "parcel.png");
        // Photo loading is asynchronous, so the count is polled: 2 after the first photo, then 3
        // after the second.
        assertTrue(Looping.idleUntil(() -> photos.getAdapter().getItemCount() == 2, 10_000));
        addPhoto(rate, photos, "receipt.png");
        assertTrue(Looping.idleUntil(() -> photos.getAdapter().getItemCount() == 3, 10_000));

        Member.tap(rate.findViewById(R.id.btn_publish_evalueate));
        // Publishing starts the success screen, whose intent is read from the rating screen.
        LogisticsSuccessActivity done = Robolectric.buildActivity(LogisticsSuccessActivity.class, Member.next(rate)).setup().get();
        Member.shown(done.getWindow().getDecorView(), "评价成功");
    }
}
