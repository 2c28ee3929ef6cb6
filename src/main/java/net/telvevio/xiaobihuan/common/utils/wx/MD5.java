/*
 * Returns the MD5 digest of the bytes as 32 lowercase hex characters, or null if the runtime lacks
 * MD5.
 */
package net.telvevio.xiaobihuan.common.utils.wx;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @类:MD5
 * @描述: MD5 摘要, 小写十六进制
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // Masking with 0xff avoids sign extension, so byte -1 becomes 255 and prints as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
