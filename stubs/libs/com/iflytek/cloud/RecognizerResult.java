// Stand-in for iFlytek MSC (com.iflytek.cloud): one dictation result as iFlytek JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
