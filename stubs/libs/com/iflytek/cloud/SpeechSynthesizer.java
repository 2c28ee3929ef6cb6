// Stand-in for iFlytek MSC (com.iflytek.cloud): text-to-speech engine, used by the app only as a field type.
package com.iflytek.cloud;

public class SpeechSynthesizer {
}
