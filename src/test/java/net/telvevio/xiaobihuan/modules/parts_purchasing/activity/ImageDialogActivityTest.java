/*
 * Registers a content provider for the media store and opens the photo enquiry from parts
 * purchasing. It adds two gallery photos in the image dialog, opens the second in the full-screen
 * viewer, pages, and saves the shown picture. Each photo is added as a user would: tap the add
 * slot, choose the gallery in the alert dialog, and return a small PNG's file URI as the pick
 * result. Pictures answers the media store's inserts, opens and queries with real files under the
 * public pictures folder and records each path, which the test reads back to check the saved file.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.common.view.ViewPagerEx;
import net.telvevio.xiaobihuan.modules.activity.ActivitySharePhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The photo enquiry's pictures full screen, paged, the shown one saved to the pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class ImageDialogActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void showsThePhotosFullScreenAndSavesTheShownOne() throws Exception {
        // Registers Pictures under MediaStore.AUTHORITY before any screen opens, so media store
        // calls made while saving reach it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        PartsPurchasingActivity parts = PartsPurchasingActivityTest.openForCar();
        // Audio, camera and storage are granted before the add taps, so no permission request
        // interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Member.tap(parts.findViewById(R.id.tv_pic_add_part));
        // The image dialog is built from the intent the photo-add tap started for
        // ImageDialogActivity.
        ImageDialogActivity dialog = Robolectric.buildActivity(ImageDialogActivity.class, Screens.next(ImageDialogActivity.class)).setup().get();
        RecyclerView photos = dialog.findViewById(R.id.rc_upload_img);
        // Two rounds: round n taps the add slot on child n - 1, one place further on after each
        // photo, and expects n + 1 items afterwards, i.e. child 0 then 2 items, child 1 then 3
        // items.
        for (int n = 1; n <= 2; n++) {
            // Lets the grid lay out the item added in the previous round before its child is read.
            Looping.idleMain();
            Member.tap(photos.getChildAt(n - 1).findViewById(R.id.ivAddPhoto));
            ListView choices = null;
            // Dialogs from earlier rounds stay in the shown list, so the loop keeps the last one
            // still showing that is an AlertDialog; if none is showing, choices stays null.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof AlertDialog) {
                    choices = ((AlertDialog) d).getListView();
                }
            }
            // row finds the gallery's list row, and position and id 1 are passed for it.
            choices.performItemClick(PartsPurchasingActivityTest.row(choices, "相册"), 1, 1);
            Looping.idleMain();
            ShadowActivity.IntentForResult pick = shadowOf(dialog).getNextStartedActivityForResult();
            // Each round writes a differently named file, so the second photo does not overwrite
            // the first.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + n + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(dialog).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // count is an effectively final copy for the lambda, because n changes with the loop
            // and cannot be captured.
            int count = n + 1;
            assertTrue(Looping.idleUntil(() -> photos.getAdapter().getItemCount() == count, 10_000));
        }

        // Tapping the second photo's display view opens the full-screen viewer on that photo.
        Member.tap(photos.getChildAt(1).findViewById(R.id.ivDisPlayItemPhoto));
        ActivitySharePhoto full = Robolectric.buildActivity(ActivitySharePhoto.class, Screens.next(ActivitySharePhoto.class)).setup().get();
        // Two photos in all, and an index of 2 shows the viewer opened on the tapped photo,
        // counted from 1.
        assertEquals("2", ((TextView) full.findViewById(R.id.tv_photo_count)).getText().toString());
        assertEquals("2", ((TextView) full.findViewById(R.id.tv_photo_index)).getText().toString());
        ViewPagerEx pager = full.findViewById(R.id.vp_photos);
        pager.setCurrentItem(2);
        // Lets the page change run its callbacks, so the index text is updated before it is read.
        Looping.idleMain();
        assertEquals("1", ((TextView) full.findViewById(R.id.tv_photo_index)).getText().toString());

        Member.tap(full.findViewById(R.id.ll_save));
        // The save reports a toast when it finishes, which is polled for up to ten seconds.
        assertTrue(Looping.idleUntil(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The first recorded path is the saved picture; it must sit directly in the public
        // pictures folder and be non-empty, so bytes were written through openFile.
        File saved = new File(Pictures.saved.get(0));
        assertTrue(saved.getPath(), saved.getParentFile().equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
        assertTrue(saved.length() > 0);
    }

    /** The phone's media store (the host's part): each new image is a file in the pictures folder. */
    public static class Pictures extends ContentProvider {
        /**
         * Paths of inserted images in insert order; the row id from insert is the 1-based position
         * in this list, and the field is static so the test can read it without the provider
         * instance.
         */
        static final List<String> saved = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Cleared each time the provider is created, so paths from an earlier test cannot
            // shift the ids.
            saved.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // Uses the caller's DATA path if one is given, otherwise names the next file IMG_ plus
            // a number in the pictures folder, e.g. the first insert without a path gets
            // IMG_1.jpg.
            saved.add(values.containsKey(MediaStore.MediaColumns.DATA) ? values.getAsString(MediaStore.MediaColumns.DATA)
                    : new File(dir, "IMG_" + (saved.size() + 1) + ".jpg").getPath());
            // The id equals the list size after the add, making it the new path's 1-based
            // position, e.g. 1 for the first insert.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Subtracts 1 from the URI's id to find the path, and opens it in the caller's mode so
            // writes land in that real file.
            return ParcelFileDescriptor.open(new File(saved.get((int) ContentUris.parseId(uri) - 1)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Returns one row holding the path for the URI's id, whatever projection or selection
            // is asked for.
            c.addRow(new Object[]{saved.get((int) ContentUris.parseId(uri) - 1)});
            return c;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated without changing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Reports JPEG for every URI, even when the caller's path has another extension.
            return "image/jpeg";
        }
    }
}
