/*
 * Starts the Easemob chat SDK's EMChatService whenever this receiver gets a broadcast, whatever
 * its action, and tags the start intent with the extra "reason" set to "boot".
 */
package net.telvevio.xiaobihuan.other.hxim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.chat.EMChatService;
import com.hyphenate.util.EMLog;

public class StartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reports the broadcast to the GrowingIO analytics agent before the service is started.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        EMLog.d("boot", "start easemob service on boot");
        Intent i = new Intent(context, EMChatService.class);
        i.putExtra("reason", "boot");
        // From Android 8.0 (API 26), a plain startService from the background is refused, so
        // startForegroundService is used there; the service must then call startForeground soon or
        // the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }
}
