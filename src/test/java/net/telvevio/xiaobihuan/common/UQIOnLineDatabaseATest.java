/*
 * Checks what the splash's singleton loader posts to a handler. Before each test the server is
 * started and reset. A main-looper handler copies each message it gets into a list, and the tests
 * wait on that list by idling the looper. The first message's what decides the case: 1006 with a
 * SplashEntity for the default picture list, and 1007 when the list is empty.
 */
package net.telvevio.xiaobihuan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.common.entity.SplashEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The splash's first path: it asks the backend for its guide pictures. */
@RunWith(RobolectricTestRunner.class)
public class UQIOnLineDatabaseATest {
    private StubServer server;
    private final List<Message> messages = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        // Message.obtain(msg) copies the message because the looper recycles the original after
        // handleMessage returns, which would clear what and obj before the test reads them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
    }

    @Test
    public void startSplashingHandsTheGuidePictures() throws Exception {
        UQIOnLineDatabaseA.getInstance().startSplashing(RuntimeEnvironment.getApplication(), handler);
        assertTrue(Looping.idleUntil(() -> !messages.isEmpty(), 10_000));

        assertEquals(1006, messages.get(0).what);
        SplashEntity entity = (SplashEntity) messages.get(0).obj;
        assertEquals(3, entity.getStart_list().size());
        assertEquals("http://images.example/start/guide_2.png", entity.getStart_list().get(1).getPic());
    }

    @Test
    public void startSplashingWithNoPicturesSends1007() throws Exception {
        JsonObject none = new JsonObject();
        none.add("start_list", new JsonArray());
        // Replacing startlist with an empty start_list array is this test's only change from the
        // reset data, so that change alone leads to 1007.
        server.put("startlist", none);

        UQIOnLineDatabaseA.getInstance().startSplashing(RuntimeEnvironment.getApplication(), handler);
        assertTrue(Looping.idleUntil(() -> !messages.isEmpty(), 10_000));

        assertEquals(1007, messages.get(0).what);
    }
}
