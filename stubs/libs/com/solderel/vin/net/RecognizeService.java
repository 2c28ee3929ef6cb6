// Stand-in for the VIN photo recognition service (recognising a VIN in a photo can't be had here): it answers
// with the VIN that stubs/vin/vins.properties records for the photo.
package com.solderel.vin.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.solderel.vin.interfaces.RecognizeListener;
import com.solderel.vin.utils.BitmapUtil;
import com.solderel.vin.utils.ImageUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * VIN 识别请求。识别服务在此不可用：图片（base64）按 BitmapUtil.savePicture 的规则得出文件名，
 * 在 VIN 数据文件里查出该图的 VIN，查不到即识别失败。数据文件为 properties（图片文件名=VIN），
 * 位置取系统属性 stub.vin.data，缺省为工作目录下的 stubs/vin/vins.properties。
 */
public class RecognizeService {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mImageBase64;
    private volatile RecognizeListener mListener;
    private Thread mThread;

    public RecognizeService(Context context, String imageBase64) {
        this.mImageBase64 = imageBase64;
    }

    public void setListener(RecognizeListener listener) {
        this.mListener = listener;
    }

    /**
     * 后台识别，结果在主线程回调
     */
    public void recognize() {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.base642Bitmap(mImageBase64);
                final String vin = bitmap == null ? null : findVin(BitmapUtil.pictureName(bitmap));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RecognizeListener listener = mListener;
                        if (listener == null) {
                            return;
                        }
                        if (vin != null) {
                            listener.onSuccess(vin);
                        } else {
                            listener.onFail("未识别到VIN码");
                        }
                    }
                });
            }
        });
        mThread.start();
    }

    /**
     * 取消后不再回调
     */
    public void cancel() {
        mListener = null;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    private static String findVin(String name) {
        Properties vins = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(
                System.getProperty("stub.vin.data", "stubs/vin/vins.properties")), "UTF-8")) {
            vins.load(reader);
        } catch (IOException e) {
            return null;
        }
        String vin = vins.getProperty(name, "").trim();
        return vin.isEmpty() ? null : vin;
    }
}
