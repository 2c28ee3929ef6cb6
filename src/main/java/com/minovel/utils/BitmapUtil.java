/*
 * Decodes images at reduced size and saves bitmaps as PNG files in a vin folder under the app
 * cache. Both decoders run two passes. A bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize turns those into a power-of-two factor, and the real decode then uses that
 * factor. When savePicture gets no name, it names the file by an MD5 of the pixels, so saving the
 * same image twice overwrites one file.
 */
package com.minovel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 图片缩放读取与保存
 */
public class BitmapUtil {

    /**
     * 按目标宽高缩小读取图片流，读不出时返回 null
     */
    public static Bitmap decodeSampledBitmapFromStream(InputStream in, int reqWidth, int reqHeight) {
        try {
            // The stream can be read only once but the image is decoded twice, so it is first
            // copied into memory.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
            // outHeight.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            // A read failure returns null. Data that cannot be decoded also gives null from
            // decodeByteArray.
            return null;
        } finally {
            try {
                // The stream is closed on every path, so the caller cannot reuse it.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 按目标宽高缩小读取图片文件，读不出时返回 null
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file cannot be decoded, the final decodeFile returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩小倍数取 2 的幂，缩小后宽高仍不小于目标宽高
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Doubles the factor while half the image, divided by it, still meets both targets.
        // Example: 3000x4000 with 700x700 checks 1500/2000 (yes, 2), then 750/1000 (yes, 4), then
        // 375 (stop). The result is 4, giving a 750x1000 bitmap.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 把图片无损存为 PNG，返回文件路径；name 为空时按图片内容命名（同一张图得到同一个名字）
     */
    public static String savePicture(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "vin");
        // The return value is ignored; mkdirs gives false when the folder already exists.
        dir.mkdirs();
        File file = new File(dir, TextUtils.isEmpty(name) ? pictureName(bitmap) : name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Open or write errors return null instead of a path.
            return null;
        }
    }

    /**
     * 由像素算出的文件名 vin_<16 位十六进制>.png
     */
    public static String pictureName(Bitmap bitmap) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            int width = bitmap.getWidth();
            int[] row = new int[width];
            // Four bytes for each ARGB pixel of one row.
            ByteBuffer buffer = ByteBuffer.allocate(width * 4);
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.getPixels(row, 0, width, 0, y, width, 1);
                // clear resets the position so each row overwrites the previous one. The
                // big-endian int view writes the bytes in the same order every time.
                buffer.clear();
                buffer.asIntBuffer().put(row);
                md.update(buffer.array());
            }
            // The digest is taken as an unsigned number and padded to 32 hex digits so leading
            // zeros stay. Then the first 16 digits are kept.
            return "vin_" + String.format("%032x", new BigInteger(1, md.digest())).substring(0, 16) + ".png";
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected. It is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
