/*
 * Opens the camera app on first creation so it writes a photo to a fixed file in external storage.
 * The photo is then downsampled, saved as a PNG in the cache, and that path is handed to a
 * RecognizeService. The service reports back through the RecognizeListener methods, and both
 * success and failure finish with RESULT_OK, putting either the VIN or the failure text under
 * vin_result. mPhotoFile is rebuilt in every onCreate so onActivityResult can find the photo after
 * the activity is recreated. onDestroy detaches the listener and calls interrupt on the service.
 */
package com.minovel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.minovel.interfaces.RecognizeListener;
import com.minovel.service.RecognizeService;
import com.minovel.utils.BitmapUtil;

import java.io.File;

/**
 * 扫描识别：用相机取一帧画面识别 VIN，结果和图片路径通过 vin_result、vin_img_path 返回；取消拍摄则不带结果返回
 */
public class EtoScanActivity extends AppCompatActivity implements RecognizeListener {
    private static final int TAKE_PHOTO = 1;
    private File mPhotoFile;
    private String mPath;
    private RecognizeService mRecognizeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare spinner is the whole UI while the camera app and recognition run.
        setContentView(new ProgressBar(this));
        mPhotoFile = new File(Environment.getExternalStorageDirectory(), "vinScan.jpg");
        // Runs only on first creation. After recreation the pending camera result still arrives,
        // and launching again would open a second camera.
        if (savedInstanceState == null) {
            // From Android N on, handing a file URI to another app throws. A FileProvider content
            // URI with authority package name plus .fileProvider is used instead.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mPhotoFile)
                    : Uri.fromFile(mPhotoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }
        // Example: a 4000x3000 photo gets sample size 2 and decodes to 2000x1500, the largest
        // power-of-two reduction that keeps both sides at least 900.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(mPhotoFile.getPath(), 900, 900);
        // The empty name makes the file be named from its pixels. mPath is null if decoding or
        // writing failed, and that null is still passed to the service.
        mPath = BitmapUtil.savePicture(this, bitmap, "");
        // Only the saved path is needed from here on.
        if (bitmap != null) {
            bitmap.recycle();
        }
        mRecognizeService = new RecognizeService(this, mPath);
        mRecognizeService.setListener(this);
        mRecognizeService.start();
    }

    @Override
    public void onSuccess(String vin) {
        returnResult(vin);
    }

    @Override
    public void onFail(String msg) {
        // The failure text is returned under vin_result with RESULT_OK, exactly like a VIN, so a
        // caller cannot tell them apart by result code.
        returnResult(msg);
    }

    private void returnResult(String vinResult) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("vin_result", vinResult).putExtra("vin_img_path", mPath));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecognizeService != null) {
            // The listener is detached before interrupt, so this activity is no longer the
            // service's listener.
            mRecognizeService.setListener(null);
            mRecognizeService.interrupt();
        }
    }
}
