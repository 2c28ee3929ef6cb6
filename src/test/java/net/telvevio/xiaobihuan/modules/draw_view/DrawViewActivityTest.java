/*
 * Exercises the picture editor from two entry points, the EPC sub-assembly picture and a gallery
 * photo on a part's remark, plus the case where storage access is refused. Each test uses a stub
 * server, reset first, whose enquiry_uploads data and uploads bytes record what was sent. Editing
 * must be switched on with tv_editor before a stroke is drawn and the picture saved. Saving writes
 * the file only once storage permissions are granted; otherwise it asks for them. The editor's
 * result reaches a caller only when its result code and intent are passed to receiveResult.
 */
package net.telvevio.xiaobihuan.modules.draw_view;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.forResult;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.giveBack;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.up;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.views.DrawView;
import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.modules.activity.ActivitySharePhoto;
import net.telvevio.xiaobihuan.modules.epc.activity.EPCStructureChatActivityTest;
import net.telvevio.xiaobihuan.modules.epc.activity.SubAssemblyDetialsActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PublishSuccessActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.RemarkActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.SearchByNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import stubs.server.StubServer;

/**
 * An EPC picture, or the photo of a part's remark, annotated, saved (uploaded), viewed big and sent.
 * Saving decodes the picture as the gallery does, which needs the host's real graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class DrawViewActivityTest {
    /**
     * The server is kept in a field so tests can read its recorded JSON (data) and the raw
     * uploaded bytes (uploads).
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    /**
     * Reaches the editor from the oil filter's EPC picture and returns it only once the picture is
     * drawn, so callers can edit at once; the intent's url must carry the picture's path.
     */
    private static DrawViewActivity openFromEpcPicture() throws InterruptedException {
        SubAssemblyDetialsActivity sub = EPCStructureChatActivityTest.openOilFilterPicture();
        Member.tap(sub.findViewById(R.id.show_big_img));
        Intent intent = Screens.next(DrawViewActivity.class);
        // The url is the assertion message, so a failure shows the path that was actually sent.
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").contains("pic_path=vw/sagitar/115-000.png"));
        DrawViewActivity draw = Robolectric.buildActivity(DrawViewActivity.class, intent).setup().get();
        Member.shown(draw.findViewById(R.id.toolbar), "图片编辑");
        showsAPicture(draw);
        return draw;
    }

    /** The picture shows under the drawing (the capture is plain white without it). */
    private static void showsAPicture(DrawViewActivity draw) throws InterruptedException {
        DrawView canvas = draw.findViewById(R.id.draw_view);
        // Polls for up to 10 seconds because the picture loads asynchronously: the centre pixel of
        // a bitmap capture stays white until the picture is drawn beneath the canvas.
        assertTrue(Looping.idleUntil(() -> {
            Bitmap shot = (Bitmap) canvas.createCapture(DrawingCapture.BITMAP)[0];
            return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2) != Color.WHITE;
        }, 10_000));
    }

    /**
     * Sends down, move and up events at (10,10), (60,40) and (90,80), 0, 20 and 40 ms after one
     * shared down time, then idles the main looper so the view handles them as a single stroke.
     */
    private static void stroke(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90, 80, 0));
        Looping.idleMain();
    }

    @Test
    public void marksUpTheEpcPictureSavesAndSendsIt() throws Exception {
        DrawViewActivity draw = openFromEpcPicture();
        // Granting storage access first makes the save write and upload at once instead of asking,
        // which is the path the last test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Member.tap(draw.findViewById(R.id.tv_editor));
        // Entering edit mode swaps the big-image action for save.
        assertEquals(View.VISIBLE, draw.findViewById(R.id.tv_save).getVisibility());
        assertEquals(View.GONE, draw.findViewById(R.id.tv_big_image).getVisibility());
        stroke(draw.findViewById(R.id.draw_view));

        // saved: into the gallery and uploaded
        Member.tap(draw.findViewById(R.id.tv_save));
        // Saving finishes off the main thread; the success toast shows that both the gallery write
        // and the upload are done.
        assertTrue(Looping.idleUntil(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Because the server was reset, the first recorded upload is this save.
        JsonObject uploaded = server.data("enquiry_uploads").getAsJsonArray().get(0).getAsJsonObject();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "uqionline").listFiles();
        // The bytes stored under the path of the returned pic_url must equal the first file in the
        // uqionline folder on external storage, which shows that the saved image itself was
        // uploaded.
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()),
                server.uploads.get(new URL(uploaded.get("pic_url").getAsString()).getPath()));

        // sent to QQ from the share board
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with this name makes it a share target, and it comes first on the
        // share board.
        shadowOf(draw.getPackageManager()).installPackage(qq);
        Member.tap(draw.findViewById(R.id.tv_send));
        // The share board is an alert dialog whose list appears later, so the wait covers both the
        // dialog and its list.
        assertTrue(Looping.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null, 10_000));
        ListView platforms = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("QQ", String.valueOf(platforms.getAdapter().getItem(0)));
        // Choosing row 0 starts an activity in the installed package and shows the success toast.
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        Looping.idleMain();
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mobileqq", shadowOf(draw).getNextStartedActivity().getPackage());

        // the big view shows the uploaded picture
        Member.tap(draw.findViewById(R.id.tv_cancel));
        Member.tap(draw.findViewById(R.id.tv_big_image));
        @SuppressWarnings("unchecked")
        List<BeanChatImage> shown = (List<BeanChatImage>) Screens.next(ActivitySharePhoto.class).getSerializableExtra("photoList");
        assertEquals(uploaded.get("pic_url").getAsString(), shown.get(0).getNetImageUrl());

        // back: the uploaded picture is handed to the caller
        Member.tap(up(draw));
        assertTrue(draw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        assertEquals(uploaded.get("id").getAsString(), shadowOf(draw).getResultIntent().getStringExtra("id"));
        assertEquals(uploaded.get("pic_url").getAsString(), shadowOf(draw).getResultIntent().getStringExtra("url"));
    }

    @Test
    public void annotatesAPhotoOfAPartsRemarkForTheEnquiry() throws Exception {
        // A part is added by name search, and its remark screen is then opened from the part's
        // row, which shows its part number.
        PartsPurchasingActivity parts = PartsPurchasingActivityTest.openForCar();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Member.tap(parts.findViewById(R.id.ll_add_part));
        SearchByNameActivity search = forResult(parts, SearchByNameActivity.class);
        ((SearchView) search.findViewById(R.id.sv_search_by_name)).setQuery("刹车皮", true);
        Member.tap(row(search.findViewById(R.id.rc_parts_result), "前刹车片"));
        giveBack(parts, search);
        Member.tap(row(parts.findViewById(R.id.rc_parts), "5QD698151B"));
        RemarkActivity remark = forResult(parts, RemarkActivity.class);

        // a photo of the part from the gallery
        RecyclerView photos = remark.findViewById(R.id.rc_upload_img);
        Looping.idleMain();
        // The last cell is the add-photo cell; once a photo is added the count grows by one and
        // the new photo sits at cells - 1, where it is later tapped.
        int cells = photos.getAdapter().getItemCount();
        Member.tap(photos.getChildAt(cells - 1).findViewById(R.id.ivAddPhoto));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The gallery row of the source dialog is chosen, at position 1.
        choices.performItemClick(row(choices, "相册"), 1, 1);
        Looping.idleMain();
        ShadowActivity.IntentForResult pick = shadowOf(remark).getNextStartedActivityForResult();
        // A 64 by 64 transparent PNG written to the cache directory is returned as the gallery's
        // pick.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pads.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(remark).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Adding the photo uploads it, and the list grows only when the upload returns; that
        // upload is the first one recorded.
        assertTrue(Looping.idleUntil(() -> photos.getAdapter().getItemCount() == cells + 1, 10_000));
        String original = server.data("enquiry_uploads").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();

        // marked up and saved, the marked-up picture takes its place
        Member.tap(photos.getChildAt(cells - 1).findViewById(R.id.ivDisPlayItemPhoto));
        ShadowActivity.IntentForResult edit = shadowOf(remark).getNextStartedActivityForResult();
        // Opening the photo passes its upload id to the editor, so the editor knows which picture
        // it replaces.
        assertEquals(original, edit.intent.getStringExtra("id"));
        DrawViewActivity draw = Robolectric.buildActivity(DrawViewActivity.class, edit.intent).setup().get();
        showsAPicture(draw);
        Member.tap(draw.findViewById(R.id.tv_editor));
        stroke(draw.findViewById(R.id.draw_view));
        Member.tap(draw.findViewById(R.id.tv_save));
        assertTrue(Looping.idleUntil(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        Member.tap(up(draw));
        // The editor's result is fed to the remark screen, which then holds the marked-up upload,
        // the second one recorded, instead of the original.
        shadowOf(remark).receiveResult(edit.intent, shadowOf(draw).getResultCode(), shadowOf(draw).getResultIntent());
        Looping.idleMain();
        String marked = server.data("enquiry_uploads").getAsJsonArray().get(1).getAsJsonObject().get("id").getAsString();

        Member.tap(remark.findViewById(R.id.btn_save));
        giveBack(parts, remark);
        Member.tap(parts.findViewById(R.id.btn_publish));
        Screens.next(PublishSuccessActivity.class);
        // The published enquiry is read at index 3 of the stub's enquiries list.
        JsonObject sent = server.data("enquiries").getAsJsonArray().get(3).getAsJsonObject();
        String ids = sent.getAsJsonArray("parts_info").get(0).getAsJsonObject().get("part_img").getAsString();
        // part_img is a list of ids, each followed by a comma; the marked-up id must come last and
        // the original must be gone.
        assertTrue(ids, ids.endsWith(marked + ","));
        assertTrue(ids, !ids.contains(original + ","));
    }

    @Test
    public void savingWithoutStorageAccessAsksForIt() throws Exception {
        // No permission is granted in this test, so saving has to ask for storage access.
        DrawViewActivity draw = openFromEpcPicture();
        Member.tap(draw.findViewById(R.id.tv_editor));
        Member.tap(draw.findViewById(R.id.tv_save));
        String[] asked = shadowOf(draw).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Calling the callback directly with the recorded request code plays a user denying both
        // permissions.
        draw.onRequestPermissionsResult(shadowOf(draw).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请到设置页面开启读写权限！", ShadowToast.getTextOfLatestToast());
        Looping.idleMain();
        // Nothing was uploaded, so the stub has no enquiry_uploads data at all.
        assertEquals(null, server.data("enquiry_uploads"));
    }
}
