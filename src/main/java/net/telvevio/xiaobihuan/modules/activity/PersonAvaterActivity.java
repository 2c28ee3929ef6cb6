/*
 * Lets the user pick a new avatar from the camera or the gallery, preview it and then submit it.
 * Tapping the image opens a chooser: the camera path writes a fixed image.jpg on external storage
 * under request code 1, and the gallery path picks an image under request code 2. For both,
 * onActivityResult decodes the picture downsampled to 900x900, shows it in imgPhoto and passes it
 * to BitmapUtil.savePic. Tapping the submit text checks connectivity, shows a progress dialog and
 * hands mHandler to setPersonAvater, whose reply comes back through onHandlerThread as message
 * 1221 or 1222.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.FileNotFoundException;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

public class PersonAvaterActivity extends BaseActivity implements View.OnClickListener {
    public ImageView imgPhoto;
    public LinearLayout iv_person_back;
    public TextView tv_person_photo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before init runs, because findViewById only finds views in the
        // content that has already been set.
        setContentView(R.layout.activity_personavater);
        init();
    }

    /**
     * Looks up the three views and sends all their clicks to this activity's onClick, which
     * dispatches on the view id.
     */
    private void init() {
        imgPhoto = (ImageView) findViewById(R.id.iv_person_photo);
        iv_person_back = (LinearLayout) findViewById(R.id.iv_person_back);
        tv_person_photo = (TextView) findViewById(R.id.tv_person_photo);

        imgPhoto.setOnClickListener(this);
        iv_person_back.setOnClickListener(this);
        tv_person_photo.setOnClickListener(this);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);

        // 1221 reports success: it closes the dialog, sets CommDatas.isUploadAvater, calls
        // asyncGetCurrentUserInfo and finishes. 1222 reports failure and keeps the activity open
        // so the user can retry.
        switch (msg.what) {
            case 1221:
                ToastUtil.show(PersonAvaterActivity.this, "头像修改成功");
                stopProgressDialog();
                CommDatas.isUploadAvater = true;
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(this);
                finish();
                break;
            case 1222:
                stopProgressDialog();
                ToastUtil.show(PersonAvaterActivity.this, "头像修改失败");
                // Re-enables the view that onClick disabled before the upload. The success path
                // needs no re-enable because the activity finishes.
                tv_person_photo.setEnabled(true);
                break;
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_person_back:
                finish();
                break;
            case R.id.iv_person_photo:
                showPicturePicker();
                break;
            case R.id.tv_person_photo:
                // Returns before the progress dialog and before the disable, so the submit view
                // stays clickable while offline.
                if (!AppInfo.checkInternet(PersonAvaterActivity.this)) {
                    ToastUtil.show(PersonAvaterActivity.this, R.string.network_is_not_connected);
                    return;
                }
                startProgressDialog("");
                UQIOnLineDatabaseF.getInstance().setPersonAvater(PersonAvaterActivity.this, mHandler);
                // Blocks a second upload while one is pending. Only message 1222 enables the view
                // again.
                tv_person_photo.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a two-item chooser in which `which` is the item index: 0 is the camera and 1 is the
     * album.
     */
    public void showPicturePicker() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder.setTitle("选择图片")
                .setNegativeButton("取消", null)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        switch (which) {
                            case 0:
                                // Without camera permission this only shows a hint dialog whose OK
                                // button just closes it. No permission request is made here.
                                if (getBaseContext().checkCallingOrSelfPermission(permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                                    AlertDialog.Builder builder = DialogUtils.getAlertDialog(PersonAvaterActivity.this, true);
                                    builder.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setIcon(android.R.drawable.ic_dialog_alert)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(DialogInterface dialog, int which) {
                                            VdsAgent.onClick(this, dialog, which);
                                        }
                                    }).create();
                                    AlertDialog alertDialog = builder.show();
                                    VdsAgent.showAlertDialogBuilder(builder, alertDialog);
                                } else {
                                    Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // This fixed path is rebuilt by hand in onActivityResult for
                                    // request code 1, so both places must change together.
                                    File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                                    Uri imageUri = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intentPhoto.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        //通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法来访问共享文件）
                                        imageUri = FileProvider.getUriForFile(PersonAvaterActivity.this.getContext(), "net.telvevio.xiaobihuan.fileProvider", file);
                                    } else {
                                        //拍照保存原始图到SD卡
                                        imageUri = Uri.fromFile(file);
                                    }
                                    intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //保存图像文件的名称
                                    // Request code 1 marks a camera result, whose image lands at
                                    // the EXTRA_OUTPUT location rather than in the returned
                                    // intent.
                                    startActivityForResult(intentPhoto, 1);
                                }

                                break;
                            case 1:
                                //从相册选择图片
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                // Request code 2 marks a gallery result, where data.getData()
                                // carries the picked image's URI.
                                startActivityForResult(intent, 2);
                                break;

                            default:
                                break;
                        }

                    }
                })
                .create();
        AlertDialog dialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, dialog);
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, fall through untouched,
     * so imgPhoto keeps its previous image.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回OK时，确保请求码和之前发出的请求码一致
        // RESULT_OK是-1，在SDK中定义，而RESULT_CANCELED为0
        if (resultCode == RESULT_OK) {
            String fileUrl;
            switch (requestCode) {
                case 1:
                    fileUrl = Environment.getExternalStorageDirectory() + "/image.jpg";

                    // The 900x900 target keeps a full-size camera photo from being decoded whole.
                    // The sampled bitmap is shown and then passed to savePic with the same path it
                    // was read from.
                    Bitmap newBitmap = BitmapUtil.decodeSampledBitmapFromFile(fileUrl, 900, 900);
                    imgPhoto.setImageBitmap(newBitmap);

                    BitmapUtil.savePic(this, newBitmap, fileUrl);
                    break;
                case 2:
                    // Opens the picked image as a stream through the ContentResolver. On
                    // FileNotFoundException only the stack trace is printed, bitmap stays null,
                    // and that null is what savePic receives.
                    Uri uri = data.getData();
                    Bitmap bitmap = null;
                    ContentResolver cr = this.getContentResolver();
                    try {
                        bitmap = BitmapUtil.decodeSampledBitmapFromStream(cr.openInputStream(uri), 900, 900);
                        imgPhoto.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Here the URI string, not a filesystem path, is the location given to
                    // savePic, unlike the camera case.
                    BitmapUtil.savePic(this, bitmap, uri.toString());

                    break;
                default:
                    break;
            }
        }
    }

}
