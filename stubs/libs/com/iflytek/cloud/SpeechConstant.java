// Stand-in for iFlytek MSC (com.iflytek.cloud): parameter keys.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
}
