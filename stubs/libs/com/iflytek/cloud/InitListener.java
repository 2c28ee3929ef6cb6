// Stand-in for iFlytek MSC (com.iflytek.cloud): engine init callback, code 0 on success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
