/*
 * Fetches the login help through UQIOnLineDatabaseA's uqiLoginHelp against the stub server and
 * catches the reply on a main-looper Handler. It then opens the help screen with that reply as its
 * "result" extra and checks that the title and the questions are visible.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQiAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

/** The login help, fetched from application/helplist and shown as its questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpActivityTest {

    @Test
    public void showsTheLoginHelp() throws Exception {
        StubServer.start().reset();
        // the platform that an earlier login stored
        UQiAPI.BASE_SERVER_URL = "http://api.example/";
        String[] help = new String[1];
        UQIOnLineDatabaseA.getInstance().uqiLoginHelp(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only a message whose what is 3000 carries the help text. Any other message
                // stores an empty string, so the wait below ends on failure too, and the screen is
                // then opened with no help.
                help[0] = msg.what == 3000 ? (String) msg.obj : "";
            }
        });
        assertTrue(Looping.idleUntil(() -> help[0] != null, 10_000));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginHelpActivity.class)
                .putExtra("titleName", "登录帮助").putExtra("result", help[0]);
        LoginHelpActivity screen = Robolectric.buildActivity(LoginHelpActivity.class, start).setup().get();
        Looping.idleMain();
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("登录帮助"));
        assertTrue(texts.toString(), texts.contains("1、忘记密码怎么办？"));
        assertTrue(texts.toString(), texts.contains("3、登录时提示用户名或密码错误？"));
    }
}
