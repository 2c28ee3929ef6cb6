/*
 * Gets a code string from one of three sources, decodes it and hands it back to the caller. The
 * camera and album buttons start external activities whose results come back in onActivityResult,
 * where the bitmap is read and passed through ZXing in decode; the OK button takes the typed text
 * directly. Every successful path ends in handleDecode, which sets the "result" extra, opens http
 * or https text in WebviewActivity or toasts it otherwise, and finishes.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.InputStream;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 扫一扫：拍照或从相册选图识别二维码/条码，也可手动输入；结果以 "result" 返回，网址直接用内置浏览器打开
 */
public class MipcaActivityCapture extends BaseActivityByGushi implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell a camera result from an album result.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private EditText etCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_mipca_capture;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra("titleName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(title) ? "扫一扫" : title);
        etCode = (EditText) findViewById(R.id.et_capture_code);
        findViewById(R.id.btn_capture_camera).setOnClickListener(this);
        findViewById(R.id.btn_capture_album).setOnClickListener(this);
        findViewById(R.id.btn_capture_ok).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Both start calls throw ActivityNotFoundException when no installed app handles the
        // intent; it is caught here, so the tap only shows a toast.
        try {
            if (id == R.id.btn_capture_camera) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else if (id == R.id.btn_capture_album) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
            } else if (id == R.id.btn_capture_ok) {
                // Manual entry skips decoding; blank input, after trimming, is rejected inside
                // handleDecode.
                handleDecode(etCode.getText().toString().trim());
            }
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.show(this, "没有可用的相机或相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without an Intent end here silently, with no toast.
        if (resultCode != RESULT_OK || data == null) return;
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // With no output location set on the intent, the camera app returns its picture as a
            // Bitmap under the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                if (in != null) in.close();
            } catch (Exception e) {
                // Any failure opening or decoding the picked image leaves bitmap null, which falls
                // through to the not-recognised toast below.
                bitmap = null;
            }
        }
        String code = bitmap == null ? null : decode(bitmap);
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "未识别到二维码，请重试或手动输入");
            return;
        }
        // The decoded text is echoed into the input box before the result is handled.
        etCode.setText(code);
        handleDecode(code);
    }

    /**
     * Copies the bitmap into an ARGB int array with a row stride equal to the width, wraps it as a
     * luminance source binarized by HybridBinarizer, and lets MultiFormatReader try its supported
     * formats; any reader exception, such as finding no code, yields null.
     */
    private static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 处理扫描结果
     */
    private void handleDecode(String resultString) {
        if (TextUtils.isEmpty(resultString)) {
            ToastUtil.show(this, "扫描失败，请输入或重新扫描");
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", resultString);
        // The result is set before finish, so the calling activity receives "result" even when a
        // browser page is opened on top.
        setResult(RESULT_OK, resultIntent);
        if (resultString.startsWith("http://") || resultString.startsWith("https://")) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("url", resultString);
            intent.putExtra("titleName", "扫描结果");
            startActivity(intent);
        } else {
            ToastUtil.show(this, "扫描结果：" + resultString);
        }
        finish();
    }
}
