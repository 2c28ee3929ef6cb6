/*
 * Lazy singleton that forwards a response string to a Handler as a Message, with the request code
 * in what and the text in obj, so the handler's thread decides how to parse it.
 */
package net.telvevio.xiaobihuan.factory;

import android.os.Handler;
import android.os.Message;

/**
 * 把网络请求返回的原始文本按请求码转发给 Handler
 */
public class RequestDataRouter {

    private static RequestDataRouter mRouter;

    public static synchronized RequestDataRouter getInstance() {
        if (null == mRouter) {
            mRouter = new RequestDataRouter();
        }
        return mRouter;
    }

    public void getDataResult(String result, int requestCode, Handler mHandler) {
        if (mHandler == null) {
            // Without a handler the result is dropped silently.
            return;
        }
        Message msg = Message.obtain();
        msg.what = requestCode;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }
}
