// Stand-in for the VIN photo recognition service (recognising a VIN in a photo can't be had here): it answers
// with the VIN that stubs/vin/vins.properties records for the photo.
package com.minovel.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.minovel.interfaces.RecognizeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * VIN 识别线程。识别引擎在此不可用：按图片文件名在 VIN 数据文件里查出该图的 VIN，查不到即识别失败。
 * 数据文件为 properties（图片文件名=VIN），位置取系统属性 stub.vin.data，缺省为工作目录下的 stubs/vin/vins.properties。
 */
public class RecognizeService extends Thread {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPath;
    private volatile RecognizeListener mListener;

    public RecognizeService(Context context, String path) {
        this.mPath = path;
    }

    public void setListener(RecognizeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void run() {
        // The photo itself is never opened; only its file name is looked up, so any file with a
        // name listed in the data file gets that VIN.
        final String vin = mPath == null ? null : findVin(new File(mPath).getName());
        if (isInterrupted()) {
            return;
        }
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
