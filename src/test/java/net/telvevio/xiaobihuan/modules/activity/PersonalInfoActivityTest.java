/*
 * Signs a member in through the real login screen in setUp, passes the service selection and main
 * screens, and opens the personal info screen from the me tab. The main screen's controller and
 * the info screen are kept in fields because the tests reuse them. Each test opens the avatar
 * screen through openAvatar. One test takes a camera photo and waits for the upload to finish. It
 * then resumes the main screen and compares the stored avatar URL's bytes on the stub server with
 * the uploaded file. The other two tests cover a denied camera permission and an upload with an
 * empty picture path. Native graphics mode lets Bitmap.compress write real image bytes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.telvevio.xiaobihuan.Screens.next;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The member's basic info from the "me" tab, and a new avatar taken with the camera, uploaded and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest {
    /**
     * Kept as a controller, not as the activity, so a test can pause and resume the main screen.
     */
    private ActivityController<PageActivity> page;
    private PersonalInfoActivity info;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // Login runs through the real screen, so the stub server must accept this account before
        // any other screen opens.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("123456");
        login.findViewById(R.id.de_login_sign).performClick();
        // Each screen is built from the intent its predecessor started, so this order of steps is
        // required: login, service selection, main screen.
        Robolectric.buildActivity(SelectServiceActivity.class, next(SelectServiceActivity.class)).setup();
        page = Robolectric.buildActivity(PageActivity.class, next(PageActivity.class)).setup();
        Member.tap(page.get().findViewById(R.id.rb_page_mine));
        Member.tap(page.get().getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.ll_to_personal_info));
        info = Robolectric.buildActivity(PersonalInfoActivity.class, next(PersonalInfoActivity.class)).setup().get();
        // Checks that the member's name has loaded before any test acts on the screen.
        Member.shown(info.getWindow().getDecorView(), "李经理");
    }

    /**
     * Taps the portrait row and builds the avatar screen from the intent it started.
     */
    private PersonAvaterActivity openAvatar() throws Exception {
        Member.tap(info.findViewById(R.id.rl_person_portrait));
        return Robolectric.buildActivity(PersonAvaterActivity.class, next(PersonAvaterActivity.class)).setup().get();
    }

    @Test
    public void aNewAvatarFromTheCameraIsUploadedAndShown() throws Exception {
        assertEquals("北京 北京市 东城区东直门外大街 18 号", ((TextView) info.findViewById(R.id.rl_personal_area)).getText().toString());
        assertEquals("13900139000", ((TextView) info.findViewById(R.id.rl_personal_tel)).getText().toString());
        // The stored avatar before the change, defaulting to empty, is the baseline that the later
        // wait compares against.
        String oldAvatar = SpUtil.getString(info, Constant.AVATAR, "");

        // Granting the camera permission before opening makes the camera choice start the capture
        // intent, not the hint dialog checked in the permission test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonAvaterActivity avatar = openAvatar();
        Member.tap(avatar.findViewById(R.id.iv_person_photo));
        // Item 0 of the photo-choice dialog is the camera, which the next lines confirm by the
        // intent action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent must name an output Uri, since the screen reads the photo from a file
        // rather than from the result data.
        assertTrue(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) instanceof Uri);
        // the phone's camera writes its photo where the app asked
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        // A single fill gives a valid image with defined pixels; its bytes are not compared
        // directly, because the later check reads the file at CommDatas.xmPicPath.
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, which matches a camera that has written to the output
        // Uri.
        shadowOf(avatar).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Member.tap(avatar.findViewById(R.id.tv_person_photo));
        // Finishing is taken as the sign that the upload succeeded; the wait of up to 10,000 ms
        // leaves time for the request to the stub server.
        assertTrue(Looping.idleUntil(avatar::isFinishing, 10_000));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());

        // back on the "me" tab the new avatar is the member's, and it is the picture just taken
        page.pause().resume();
        // Using the old value as the default means a missing key counts as unchanged, so the wait
        // passes only when a different avatar is stored.
        assertTrue(Looping.idleUntil(() -> !oldAvatar.equals(SpUtil.getString(info, Constant.AVATAR, oldAvatar)), 10_000));
        String shown = SpUtil.getString(info, Constant.AVATAR, "");
        // The new URL must begin with the stub's avatar path for member 1001, and that path is the
        // key for the uploaded bytes below.
        assertTrue(shown, shown.startsWith("http://images.example/avatar/1001_"));
        // Compares the bytes of the file the screen uploaded with those the stub server stored
        // under the URL's path, so the shown avatar is the photo just taken.
        assertArrayEquals(Files.readAllBytes(new File(CommDatas.xmPicPath).toPath()),
                StubServer.start().uploads.get(new URL(shown).getPath()));
    }

    @Test
    public void withoutTheCameraPermissionItExplains() throws Exception {
        // A denied permission makes the camera choice show a hint instead of starting the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PersonAvaterActivity avatar = openAvatar();
        Member.tap(avatar.findViewById(R.id.iv_person_photo));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The latest dialog is now the hint, a new one opened after the choice dialog.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！",
                ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void uploadingWithoutAPictureFails() throws Exception {
        // An empty picture path is set before the avatar screen opens, so the upload has no file
        // to send.
        CommDatas.xmPicPath = "";
        PersonAvaterActivity avatar = openAvatar();
        Member.tap(avatar.findViewById(R.id.tv_person_photo));
        // Failure is seen only through the toast, so the test polls for its text for up to 10,000
        // ms.
        assertTrue(Looping.idleUntil(() -> "头像修改失败".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // After a failed upload the screen stays open and the upload button is enabled, so the
        // member can try again.
        assertFalse(avatar.isFinishing());
        assertTrue(avatar.findViewById(R.id.tv_person_photo).isEnabled());
    }
}
