/*
 * Lets the user supply a VIN image in one of three ways (pick from the gallery, shoot with the
 * system camera, or open EtoScanActivity), or cancel. Each way first checks runtime permissions;
 * if they are missing it requests them, and onRequestPermissionsResult resumes the same way under
 * the matching request code. Gallery and camera images are decoded with BitmapUtil and saved, and
 * the saved path goes to a RecognizeService whose onSuccess or onFail callback returns vin_result
 * and vin_img_path to the caller and finishes. Scan results are passed back unchanged. filePath,
 * imageUri and recognizeService are shared between the launching methods and these callbacks.
 */
package com.minovel;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.minovel.interfaces.RecognizeListener;
import com.minovel.service.RecognizeService;
import com.minovel.utils.BitmapUtil;
import com.minovel.vincode.R;

import java.io.File;
import java.io.FileNotFoundException;

public class EtoVinActivity extends AppCompatActivity implements RecognizeListener {

    private static final String TAG = "EtoVinActivity";

    /**
     * The permission codes (1000, 2000, 7000) are only matched in onRequestPermissionsResult, and
     * the activity codes in onActivityResult, so each must be distinct within its own callback.
     */
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1000;
    private static final int REQUEST_RRED_WRITE_PERMISSION = 2000;
    private static final int REQUEST_SCAN_PHOTO_PERMISSION = 7000;
    private static final int OPEN_TAKE_PHOTO = 3000;

    /**
     * 拍照取相册照片后返回vin图片路径
     */
    private static final int IMPORT_PHOTO = 4000;
    /**
     * 通过【扫码识别】activity返回vin图片路径或识别结果
     *
     */
    private static final int REQUEST_SCAN_VIN_RESULT = 5000;
    /**
     * 通过【扫描识别】直接返回vin图片路径或识别结果
     */
    private static final int RESULT_FROM_SCAN = 6000;

    // 入口
    private Button mainBtnEntrance;
    // 扫码
    private Button mainBtnScan;
    // 拍照
    private Button mainBtnCamera;
    // 取消
    private Button mainBtnCancel;
    private ProgressBar mEtoVinPb;
    private String[] permissions;
    /**
     * Set by bootRecognizeThread before the service starts and read by onSuccess and onFail as the
     * reported image path; null until the first recognition starts.
     */
    private String filePath;
    /**
     * Set by openTakePhoto; the camera result only goes on when it is non-null, although the image
     * is then read from the fixed file path.
     */
    private Uri imageUri;
    /**
     * At most one recognition runs at a time: bootRecognizeThread cancels the previous one before
     * assigning a new instance here.
     */
    private RecognizeService recognizeService;
    private LinearLayout mLlMain;
    private LinearLayout mLlPb;

    /**
     * 点击事件
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {

        // Dispatches on the clicked view id. Each branch either requests permissions, with a
        // request code that routes the answer back to the same action, or starts the action
        // directly.
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.main_btn_camera) {//拍照识别
                Log.d(TAG, "camera recognize");
                //判断是否有拍照权限和读写权限
                int checkCallPhonePermission = getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA);
                // Storage is needed as well as the camera because the photo is written to the
                // external storage root.
                int checkStoragePermission = getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //没有权限，申请权限。
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED
                        || checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    // The camera and scan requests ask for storage too, but the scan result handler
                    // checks only index 0.
                    ActivityCompat.requestPermissions(EtoVinActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PHOTO_PERMISSION);
                } else {
                    //有权限，直接启动拍照识别。
                    openTakePhoto();
                }
            } else if (id == R.id.main_btn_entrance) {//入口识别
                Log.d(TAG, "entrance recognize");
                //判断是否有读写权限。
                int checkCallPhonePermission1 = getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //没有权限，申请权限。
                if (checkCallPhonePermission1 != PackageManager.PERMISSION_GRANTED) {
                    // The array lists CAMERA first and storage second, so the matching callback
                    // reads the storage grant at index 1.
                    ActivityCompat.requestPermissions(EtoVinActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RRED_WRITE_PERMISSION);
                } else {
                    //有权限，直接从相册拿图片识别。
                    importImage();
                }
            } else if (id == R.id.main_btn_scancode) {//扫码识别
                //判断是否有拍照权限
                int checkCallPhonePermission2 = getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA);
                //没有权限，申请权限。
                if (checkCallPhonePermission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(EtoVinActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SCAN_PHOTO_PERMISSION);
                } else {
                    //有权限，直接启动扫描识别。
                    startActivityForResult(new Intent(EtoVinActivity.this, EtoScanActivity.class), RESULT_FROM_SCAN);
                }
            } else if (id == R.id.main_btn_cancel) {//取消识别
                // Finishing without setResult gives the caller RESULT_CANCELED, the platform
                // default.
                finish();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so that it applies to the inflated layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {//在现在的版本加特别的主题切换透明背景
            setTheme(R.style.TranslucentTheme);
        } else {
            setTheme(R.style.MyDialogStyleBottom2);
        }
        // 设置屏幕方向为竖向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_eto_vin);
        // initView must run after setContentView, because findViewById only finds views in the
        // inflated layout.
        initView();
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mainBtnEntrance = (Button) findViewById(R.id.main_btn_entrance);
        mainBtnEntrance.setOnClickListener(myClickListener);
        mainBtnScan = (Button) findViewById(R.id.main_btn_scancode);
        mainBtnScan.setOnClickListener(myClickListener);
        mainBtnCamera = (Button) findViewById(R.id.main_btn_camera);
        mainBtnCamera.setOnClickListener(myClickListener);
        mainBtnCancel = (Button) findViewById(R.id.main_btn_cancel);
        mainBtnCancel.setOnClickListener(myClickListener);
        mEtoVinPb = (ProgressBar) findViewById(R.id.eto_vin_pb);
        // 主界面，识别时隐藏
        mLlMain = (LinearLayout) findViewById(R.id.ll_main);
        // 进度条界面，识别时显示
        mLlPb = (LinearLayout) findViewById(R.id.ll_pb);

    }

    //运行时权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Unknown request codes fall through to super.
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            // Both grants, CAMERA and storage, are checked, because the photo is read back from
            // external storage.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //拍照开启权限
                openTakePhoto();
            } else {
                // Permission Denied
                Toast.makeText(EtoVinActivity.this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_RRED_WRITE_PERMISSION) {
            // Index 1 is the WRITE_EXTERNAL_STORAGE grant in the array requested by the entrance
            // branch.
            if (grantResults.length > 0
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                importImage();
            } else {
                // Permission Denied
                Toast.makeText(EtoVinActivity.this, "请到设置开启应用存储权限！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_SCAN_PHOTO_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //直接摄像头扫描
                startActivityForResult(new Intent(this, EtoScanActivity.class), RESULT_FROM_SCAN);
            } else {
                // Permission Denied
                Toast.makeText(EtoVinActivity.this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while handling a result is logged and the activity stays open, with no
        // result set.
        try {
            if (requestCode == IMPORT_PHOTO) {//相册导入图片
                // A null Intent, as from a cancelled pick, does nothing and leaves this screen
                // showing.
                if (data != null) {
                    //uri=content://media/external/images/media/69
                    Uri uri = data.getData();
                    String imageUrl = uri.toString();
                    Log.e(TAG, "相册选择uri=" + imageUrl);
                    //uri转bitmap
                    ContentResolver resolver = getContentResolver();
                    try {
                        // The image is decoded from the content stream and saved to a local file,
                        // so recognition works on a path rather than a content Uri.
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromStream(resolver.openInputStream(uri), 900, 900);
                        //保存图片
                        String path = BitmapUtil.savePicture(this, bitmap, "");
                        // Only the saved file is used after this point, so the decoded bitmap is
                        // released at once; bootRecognizeThread decodes again from the path.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        //开始识别,识别结果通过接口回调
                        bootRecognizeThread(this, path, this);
                    } catch (FileNotFoundException e) {
                        // The Uri could not be opened; the error is only printed, no recognition
                        // starts, and the screen stays as it is.
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == OPEN_TAKE_PHOTO) {//打开系统相机
                // A cancelled capture returns a code other than RESULT_OK and is ignored.
                if (resultCode == RESULT_OK) {//结果码
                    if (null != imageUri) {
                        // This path must stay the same as the file handed to the camera in
                        // openTakePhoto, since the photo is read back from the file and not
                        // through imageUri.
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory() + "/vinImage.jpg",
                                900, 900);
                        //保存图片
                        String path = BitmapUtil.savePicture(this, bitmap, "");
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        //开始识别,识别结果通过接口回调
                        bootRecognizeThread(this, path, this);
                    } else {
                        Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == REQUEST_SCAN_VIN_RESULT) {//通过【扫码识别】返回vin图片路径或识别结果
                String vinResult = data.getStringExtra("vin_result");
                //识别成功，直接返回上一个界面
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (requestCode == RESULT_FROM_SCAN) {//通过【扫描识别】返回vin图片路径或识别结果
                // A non-null Intent is returned to the caller unchanged with RESULT_OK. A null one
                // shows a toast and keeps this screen open.
                if (data != null) {
                    String vinResult = data.getStringExtra("vin_result");
                    String vinImgPath = data.getStringExtra("vin_img_path");
                    //识别成功，直接返回上一个界面
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(EtoVinActivity.this, "异常", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Logged at warning level with the stack trace, in addition to the printStackTrace
            // above.
            Log.w(TAG, "onActivityResult", e);
        }
    }

    /**
     * 从相册导入图片
     */
    public void importImage() {
        // The picked image comes back to onActivityResult under IMPORT_PHOTO, with its content Uri
        // in the Intent data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMPORT_PHOTO);
    }

    //打开系统相机
    private void openTakePhoto() {
        // EXTRA_OUTPUT makes the camera write the full picture to the given file; the read-grant
        // flag lets the camera app open the content Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //临时权限，授予目标应用一系列权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //用于保存调用相机拍照后所生成的文件
        File file = new File(Environment.getExternalStorageDirectory() + "/vinImage.jpg");
        //跳转到调用系统相机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            //拍照的照片的存储位置
            imageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        //调用系统相机
        startActivityForResult(intent, OPEN_TAKE_PHOTO);
    }


    /**
     * 识别成功
     *
     * @param vinCode
     */
    @Override
    public void onSuccess(String vinCode) {
        // The result carries the recognized VIN and the saved image path from filePath, then this
        // screen closes.
        Intent intent = new Intent();
        //识别成功返回的原始的VIN信息
        intent.putExtra("vin_result", vinCode);
        //识别成功后保存的图片地址
        intent.putExtra("vin_img_path", filePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 识别失败
     *
     * @param vinCode
     */
    @Override
    public void onFail(String vinCode) {
        // Failure also reports RESULT_OK, so the caller cannot tell failure from success by the
        // result code; it has to inspect vin_result.
        Intent intent = new Intent();
        //识别失败返回的原始的VIN信息,目前返回错误或异常信息
        intent.putExtra("vin_result", vinCode);
        //识别失败后保存的图片地址
        intent.putExtra("vin_img_path", filePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 识别图片
     *
     * @param context
     * @param path    图片路径
     */
    private void bootRecognizeThread(Context context, String path, RecognizeListener listener) {
        // Cancelling first means the callbacks can come only from the service started here, and
        // filePath then always describes that service's image.
        Log.d(TAG, "bootEtoVinRecogThread filePath= " + path);
        //如果调用的时候之前的任务没有停止，强制终止之前的任务，再启动新的任务
        cancelEtoVinRecService();
        this.filePath = path;
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(path, 900, 900);
        Log.d(TAG, "bitmap size= " + bitmap.getByteCount());
        // 开始运行识别服务
        recognizeService = new RecognizeService(this, filePath);
        recognizeService.setListener(this);
        recognizeService.start();
        // 显示进度条
        mLlPb.setVisibility(View.VISIBLE);
        // 隐藏主界面
        mLlMain.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running recognition so that the service no longer holds this destroyed
        // activity as its listener.
        cancelEtoVinRecService();
    }

    private void cancelEtoVinRecService() {
        Log.d(TAG, "cancelEtoVinRecService");
        // Only a live service is interrupted and detached. A finished one keeps its reference
        // until the next bootRecognizeThread replaces it.
        if (recognizeService != null && recognizeService.isAlive()) {
            recognizeService.interrupt();
            recognizeService.setListener(null);
            recognizeService = null;
        }
    }

    public String getSystemVersion() {
        // Returns the user-visible Android release string of the device.
        return Build.VERSION.RELEASE;
    }
}
