/*
 * Drives the parts purchase screen end to end under Robolectric, against a StubServer that setUp
 * resets before each test. One test adds a part through the name search, gives it a remark, drops
 * a supplier and publishes. The other sends a gallery photo through the image dialog. Screens
 * started for a result are run by forResult, which saves their request in the shared pending
 * field, and then by giveBack, which must follow it to hand the child's result to the parent. Both
 * tests check the enquiry the server recorded.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.modules.enquiry.activity.MineEnquiryActivity;
import net.telvevio.xiaobihuan.modules.enquiry.activity.SelectedStoerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/** Publish an enquiry for a car (its parts list, or photos). */
@RunWith(RobolectricTestRunner.class)
public class PartsPurchasingActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Reset after start, so enquiries published by an earlier test don't shift the index the
        // tests read from the recorded list.
        server.reset();
    }

    /** The parts purchase screen for the stand-in's Sagitar, as a looked-up car opens it. */
    public static PartsPurchasingActivity openForCar() throws InterruptedException {
        Member.openMainScreen();
        CarModelInfo car = new CarModelInfo("一汽-大众", "速腾 2019", "", "LFV2A21K8G3012345", "T1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartsPurchasingActivity.class);
        intent.putExtra("enquiryType", PartsPurchasingActivity.EnquiryType.NORMAL);
        // The extras under these keys are the screen's input: the enquiry type, and the car whose
        // brand the title later shows.
        intent.putExtra("carModelInfo", car);
        PartsPurchasingActivity parts = Robolectric.buildActivity(PartsPurchasingActivity.class, intent).setup().get();
        // Checks that the supplier label counts two before returning, so callers start from a
        // screen with both matched suppliers.
        Member.shown(parts.findViewById(android.R.id.content), "供应商选择(2)");
        return parts;
    }

    /** Runs the screen the activity started for a result and hands its result back. */
    public static <T extends Activity> T forResult(Activity from, Class<T> screen) throws InterruptedException {
        // A one-slot array, because the lambda below can only capture effectively final locals;
        // each poll stores its result here.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Polls for up to 10 s until the activity has started a screen for a result, and keeps the
        // request it finds.
        Looping.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 10_000);
        // Fails if the started screen isn't the expected class.
        assertEquals(screen.getName(), started[0].intent.getComponent().getClassName());
        // Saved for giveBack. A later forResult overwrites it, so each giveBack must come before
        // the next forResult.
        pending = started[0];
        return Robolectric.buildActivity(screen, started[0].intent).setup().get();
    }

    /**
     * Static state held between the two helper calls and never cleared, so it keeps the last
     * request until another forResult replaces it.
     */
    private static ShadowActivity.IntentForResult pending;

    public static void giveBack(Activity from, Activity child) {
        // Delivers the child's result code and data to the parent as the answer to the saved
        // request. The main looper then runs, so the parent's result handling finishes before the
        // caller checks the screen.
        shadowOf(from).receiveResult(pending.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Looping.idleMain();
    }

    /** The row of a list that shows this text. */
    public static View row(ViewGroup list, String text) throws InterruptedException {
        View v = Member.shown(list, text);
        // Climbs from the matching view to the list's direct child, which is the row that takes
        // taps; the text must be inside list.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The toolbar's up (back) button. */
    public static View up(Activity screen) {
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        // Returns the first ImageButton child of the toolbar, where the up arrow sits; fails with
        // an AssertionError if there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no up button");
    }

    @Test
    public void publishesAnItemisedEnquiryToTheChosenSuppliers() throws Exception {
        PartsPurchasingActivity parts = openForCar();
        // The title shows the brand of the car passed in openForCar, and the area count starts at
        // zero.
        Member.shown(parts.findViewById(R.id.tv_title_brand), "大众");
        Member.shown(parts.findViewById(R.id.tv_area), "询价区域（0)");

        // add a part by one of its other names
        Member.tap(parts.findViewById(R.id.ll_add_part));
        SearchByNameActivity search = forResult(parts, SearchByNameActivity.class);
        ((SearchView) search.findViewById(R.id.sv_search_by_name)).setQuery("刹车皮", true);
        RecyclerView names = search.findViewById(R.id.rc_parts_result);
        // The query is another name for the part. The results also include a related part, and
        // only the tapped row is taken.
        Member.shown(names, "后刹车片");
        Member.tap(row(names, "前刹车片"));
        giveBack(parts, search);
        RecyclerView list = parts.findViewById(R.id.rc_parts);
        // The picked part comes back listed with its part number and name.
        Member.shown(list, "5QD698151B");
        Member.shown(list, "前刹车片");

        // a remark on the part
        Member.tap(list.getChildAt(0));
        // Tapping the listed part opens the remark screen for a result.
        RemarkActivity remark = forResult(parts, RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("要原厂带报警线");
        Member.tap(remark.findViewById(R.id.btn_save));
        giveBack(parts, remark);

        // back on the screen (singleTask, as the catalogue screens reopen it) each part is listed once
        parts.onNewIntent(new Intent(parts, PartsPurchasingActivity.class));
        Looping.idleMain();
        // One item: the re-delivered intent must not add the part again.
        assertEquals(1, list.getAdapter().getItemCount());

        // send to one of the two matched suppliers
        Member.tap(parts.findViewById(R.id.tv_supplier));
        SelectedStoerListActivity stores = forResult(parts, SelectedStoerListActivity.class);
        ListView storeList = stores.findViewById(R.id.checked_listview);
        Member.shown(storeList, "顺达汽车配件商行");
        // Removes the second of the two stores, leaving one.
        Member.tap(storeList.getChildAt(1).findViewById(R.id.iv_delete));
        Member.shown(stores.findViewById(R.id.toolbar), "询价商发送 (1)");
        // Leaving by the up button is what returns the chosen stores to the parts screen.
        Member.tap(up(stores));
        giveBack(parts, stores);
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(1)");

        Member.tap(parts.findViewById(R.id.btn_publish));
        // Expects the next started screen to be the success screen and builds it from that intent.
        Intent done = Screens.next(PublishSuccessActivity.class);
        PublishSuccessActivity success = Robolectric.buildActivity(PublishSuccessActivity.class, done).setup().get();
        assertEquals("已发送给1家供应商", ((TextView) success.findViewById(R.id.tv_store_num)).getText().toString());

        // Index 3 is the entry the test expects this publish to have added to the server's
        // recorded enquiries.
        JsonObject sent = server.data("enquiries").getAsJsonArray().get(3).getAsJsonObject();
        // Only the remaining supplier's id is sent. The summary names the part and the count, and
        // the remark travels in the part's info.
        assertEquals("11", sent.get("store_ids").getAsString());
        assertEquals("前刹车片 共1项", sent.get("appcon").getAsString());
        assertEquals("要原厂带报警线", sent.getAsJsonArray("parts_info").get(0).getAsJsonObject().get("remark").getAsString());

        Member.tap(success.findViewById(R.id.btn_show_oder));
        // The success screen's order button opens the enquiry list with status 1.
        assertEquals(1, Screens.next(MineEnquiryActivity.class).getIntExtra("enquiry_statue", -1));
    }

    @Test
    public void publishesAPhotoEnquiryWithAPictureFromTheGallery() throws Exception {
        PartsPurchasingActivity parts = openForCar();
        // Granted up front so the photo dialog goes straight to the source choice instead of
        // waiting on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Member.tap(parts.findViewById(R.id.tv_pic_add_part));
        ImageDialogActivity dialog = Robolectric.buildActivity(ImageDialogActivity.class,
                Screens.next(ImageDialogActivity.class)).setup().get();

        // the photo comes back from the gallery
        RecyclerView photos = dialog.findViewById(R.id.rc_upload_img);
        // Lets the list lay out so its first cell, holding the add-photo button, exists.
        Looping.idleMain();
        Member.tap(photos.getChildAt(0).findViewById(R.id.ivAddPhoto));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id 1 select the gallery row, found by its text.
        choices.performItemClick(row(choices, "相册"), 1, 1);
        Looping.idleMain();
        ShadowActivity.IntentForResult pick = shadowOf(dialog).getNextStartedActivityForResult();
        // The gallery choice must start a pick intent for a result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a real 64x64 PNG into the cache, so the returned file URI points at a readable
        // image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gearbox.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick as a gallery would: RESULT_OK with the file's URI as data.
        shadowOf(dialog).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits up to 10 s for the list to hold two items. The result of idleUntil is ignored, and
        // the assertion below reports a timeout.
        Looping.idleUntil(() -> photos.getAdapter().getItemCount() == 2, 10_000);
        assertEquals(2, photos.getAdapter().getItemCount());

        ((EditText) dialog.findViewById(R.id.tv_result_content)).setText("变速箱漏油，要这个油封");
        Member.tap(dialog.findViewById(R.id.tv_sub));
        PublishSuccessActivity success = Robolectric.buildActivity(PublishSuccessActivity.class,
                Screens.next(PublishSuccessActivity.class)).setup().get();
        // No supplier was removed, so both matched suppliers get the photo enquiry, and the parts
        // screen closes once the dialog publishes.
        assertEquals("已发送给2家供应商", ((TextView) success.findViewById(R.id.tv_store_num)).getText().toString());
        assertTrue(parts.isFinishing());

        JsonObject sent = server.data("enquiries").getAsJsonArray().get(3).getAsJsonObject();
        // The recorded enquiry is of type 2 and carries the typed text as its remark and exactly
        // one image.
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("变速箱漏油，要这个油封", sent.get("remark").getAsString());
        assertEquals(1, sent.getAsJsonArray("enquiry_img").size());
    }
}
