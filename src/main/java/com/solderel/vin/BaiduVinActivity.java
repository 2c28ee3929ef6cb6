/*
 * Lets the user photograph a VIN or pick a gallery image of one, sends it for recognition, and
 * returns the result to the calling activity. Each button click first checks a runtime permission,
 * and onRequestPermissionsResult resumes the same action once it is granted. Both image sources
 * come back through onActivityResult, where the picture is decoded at reduced size, saved again
 * and passed to bootRecognizeThread. That method encodes the saved file as Base64 and starts a
 * RecognizeService with this activity as listener. At most one service is held at a time, because
 * a new start or onDestroy cancels the previous one.
 */
package com.solderel.vin;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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

import com.solderel.vin.interfaces.RecognizeListener;
import com.solderel.vin.net.RecognizeService;
import com.solderel.vin.utils.BitmapUtil;
import com.solderel.vin.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class BaiduVinActivity extends AppCompatActivity implements RecognizeListener {

    /**
     * Request codes keep permission prompts and started activities apart in the two result
     * callbacks, so they only need to differ from each other.
     */
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1000;
    private static final int REQUEST_RRED_WRITE_PERMISSION = 2000;
    private static final int OPEN_TAKE_PHOTO = 3000;
    private static final int IMPORT_PHOTO = 4000;
    private static final int REQUEST_SCAN_VIN_RESULT = 5000;
    private static final String TAG = "BaiduVinActivity";
    private Button mainBtnEntrance;
    private Button mainBtnCamera;
    private Button mainBtnCancel;
    private ProgressBar mEtoVinPb;
    private LinearLayout mLlMain;
    private LinearLayout mLlPb;
    private RecognizeService recognizeService;

    /**
     * Path of the image last handed to recognition; it is set in bootRecognizeThread and returned
     * as vin_img_path by both listener callbacks.
     */
    private String filePath;
    /**
     * Output URI given to the camera; onActivityResult checks it only for null and then reads the
     * fixed file path directly.
     */
    private Uri imageUri;
    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_vin);
        initView();
        //所需权限
        permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }


    /**
     * 初始化view
     */
    private void initView() {
        mainBtnEntrance = (Button) findViewById(R.id.main_btn_entrance);
        mainBtnEntrance.setOnClickListener(myClickListener);
        mainBtnCamera = (Button) findViewById(R.id.main_btn_camera);
        mainBtnCamera.setOnClickListener(myClickListener);
        mainBtnCancel = (Button) findViewById(R.id.main_btn_cancel);
        mainBtnCancel.setOnClickListener(myClickListener);
        mEtoVinPb = (ProgressBar) findViewById(R.id.eto_vin_pb);
        mLlMain = (LinearLayout) findViewById(R.id.ll_main);
        mLlPb = (LinearLayout) findViewById(R.id.ll_pb);
    }

    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            //拍照识别
            if (id == R.id.main_btn_camera) {
                Log.d(TAG, "camera recognize");
                // Only CAMERA is checked here, but write storage is requested with it since the
                // photo is written under external storage.
                if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BaiduVinActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PHOTO_PERMISSION);
                } else {
                    //打开系统相机
                    openTakePhoto();
                }
            //相册识别
            } else if (id == R.id.main_btn_entrance) {
                Log.d(TAG, "entrance recognize");
                // The gallery path checks write storage; the result handler reads grant index 1,
                // which is that permission's position in this request array.
                if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BaiduVinActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RRED_WRITE_PERMISSION);
                } else {
                    importImage();
                }
            } else if (id == R.id.main_btn_cancel) {
                finish();
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            // Index 0 is CAMERA in the request made by the click handler, so the camera opens on
            // the camera grant alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //打开系统相机
                openTakePhoto();
            } else {
                Toast.makeText(this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_RRED_WRITE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                importImage();
            } else {
                Toast.makeText(this, "请到设置开启应用存储权限！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other request code is left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == IMPORT_PHOTO) {
                // A cancelled pick can deliver null data; then nothing happens and the main
                // buttons stay visible.
                if (data == null) {
                    return;
                }
                Uri imageUri2 = data.getData();
                String string = imageUri2.toString();
                Log.e(TAG, "相册选择uri=" + string);
                ContentResolver resolver = getContentResolver();
                try {
                    // If the URI can no longer be opened, FileNotFoundException is printed and no
                    // recognition starts.
                    InputStream inputStream = resolver.openInputStream(imageUri2);
                    Bitmap bitmap1 = BitmapUtil.decodeSampledBitmapFromStream(inputStream, 900, 900);
                    // The decoded image is written back to storage so recognition works from a
                    // file path; the bitmap is recycled right after, since bootRecognizeThread
                    // decodes the saved file again.
                    String pictureUrl = BitmapUtil.savePicture(this, bitmap1, "");
                    if (bitmap1 != null) {
                        bitmap1.recycle();
                    }
                    bootRecognizeThread(this, pictureUrl, this);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == OPEN_TAKE_PHOTO) {
                // A cancelled capture does nothing.
                if (resultCode == RESULT_OK) {
                    if (imageUri != null) {
                        //先将原图缩小到900x900然后再存一次
                        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(Environment.getExternalStorageDirectory() + "/vinImage.jpg", 900, 900);
                        String url = BitmapUtil.savePicture(this, bitmap, "");
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        bootRecognizeThread(this, url, this);
                    } else {
                        Toast.makeText(getApplicationContext(), "找不到图片", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == REQUEST_SCAN_VIN_RESULT) {
                // The incoming data is forwarded unchanged as this activity's result.
                String vin = data.getStringExtra("vin_result");
                setResult(RESULT_OK, data);
                finish();
            }
        } catch (Exception e) {
            // Any exception in the branches above, such as a null bitmap reaching
            // bootRecognizeThread, is only logged and leaves the screen as it was.
            Log.w(TAG, "onActivityResult", e);
        }
    }


    /**
     * 打开系统相册
     */
    public void importImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMPORT_PHOTO);
    }

    /**
     * 打开系统相机
     */
    private void openTakePhoto() {
        //创建拍照意图
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the receiving camera app use the content URI passed below.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(Environment.getExternalStorageDirectory() + "/" + "vinImage.jpg");
        //安卓7.0以上的用法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            // Older versions accept a plain file URI for the camera output.
            imageUri = Uri.fromFile(file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(cameraIntent, OPEN_TAKE_PHOTO);
    }

    @Override
    public void onSuccess(String vin) {
        // Success and failure both finish with RESULT_OK, so a caller tells the outcomes apart
        // only by the vin_result text.
        Intent intent = new Intent();
        intent.putExtra("vin_result", vin);
        intent.putExtra("vin_img_path", filePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFail(String vin) {
        Intent intent = new Intent();
        intent.putExtra("vin_result", vin);
        intent.putExtra("vin_img_path", filePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 启动识别功能
     */
    private void bootRecognizeThread(Context mContext, String filePath, RecognizeListener listener) {
        Log.d(TAG, "bootEtoVinRecogThread filePath= " + filePath);

        // Cancelling first keeps a single service alive, so an earlier run cannot report against
        // the newer filePath.
        cancelEtoVinRecService();// 先终止可能已在运行中的服务
        this.filePath = filePath;
        Bitmap vinBitmap = BitmapUtil.decodeSampledBitmapFromFile(filePath, 900, 900);
        // A null bitmap from the decoder throws here, and the exception is caught and logged in
        // onActivityResult.
        Log.d(TAG, "bitmap size= " + vinBitmap.getByteCount());
        //将图片转换为base64
        String base64 = ImageUtils.bitmap2Base64(vinBitmap);
        recognizeService = new RecognizeService(this, base64);
        recognizeService.setListener(this);
        recognizeService.recognize();

        // The progress layout replaces the buttons and stays until a listener callback finishes
        // the activity.
        mLlPb.setVisibility(View.VISIBLE);
        mLlMain.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any recognition still pending when the activity goes away.
        cancelEtoVinRecService();
    }

    private void cancelEtoVinRecService() {
        Log.d(TAG, "cancelEtoVinRecService");
        // The null check lets this run when nothing is active, and clearing the field prevents a
        // second cancel.
        if (recognizeService != null) {
            recognizeService.cancel();
            recognizeService = null;
        }
    }

}
