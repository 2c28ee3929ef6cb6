/*
 * Converts between Bitmap objects and Base64 text with android.util.Base64 in DEFAULT mode, which
 * adds line breaks to encoded output.
 */
package com.solderel.vin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    /**
     * base64转为bitmap
     */
    public static Bitmap base642Bitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 throws and is caught, and undecodable bytes make decodeByteArray
            // return null, so either way the result is null.
            byte[] bytes = Base64.decode(base64Data, android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * bitmap转为base64
     */
    public static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
    }
}
