// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.util): PathUtil, the SDK's media folders (under java.io.tmpdir, the app cache dir on Android)
package com.hyphenate.util;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "hyphenate/image");
        dir.mkdirs();
        return dir;
    }

    public File getVoicePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "hyphenate/voice");
        dir.mkdirs();
        return dir;
    }
}
