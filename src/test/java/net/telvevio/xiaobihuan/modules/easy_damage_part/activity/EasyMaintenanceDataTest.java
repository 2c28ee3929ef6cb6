/*
 * Tests the maintenance-schedule screen, which the tests start directly with the level_id and
 * carTypeName extras it reads. open builds the screen for a level id; one level has a schedule,
 * one has none, and a null id gives the case with no car chosen.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A car level's maintenance schedule (nothing starts the screen: started with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class EasyMaintenanceDataTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // The main screen is opened before each test and its result not kept, so each schedule
        // screen is built after the main screen's start-up.
        Member.openMainScreen();
    }

    private static EasyMaintenanceData open(String levelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyMaintenanceData.class)
                .putExtra("level_id", levelId).putExtra("carTypeName", "一汽-大众/速腾/2018/1.4T 舒适型");
        return Robolectric.buildActivity(EasyMaintenanceData.class, intent).setup().get();
    }

    @Test
    public void showsTheLevelsSchedule() throws Exception {
        EasyMaintenanceData screen = open("L10051");
        // The schedule is checked as one text of four lines, each a part with its distance and
        // time interval, joined by newlines.
        Member.shown(screen.getWindow().getDecorView(), "机油：每7500公里或6个月\n机油滤清器：每7500公里或6个月\n"
                + "刹车片：每30000公里或24个月\n火花塞：每40000公里或36个月");
    }

    @Test
    public void aLevelWithNoScheduleSaysSo() throws Exception {
        EasyMaintenanceData screen = open("L10011");
        Member.shown(screen.getWindow().getDecorView(), "暂无保养数据");
    }

    @Test
    public void noCarAsksForOne() throws Exception {
        EasyMaintenanceData screen = open(null);
        // idleMain runs the pending main-thread work before the latest toast is read; with no
        // level id the schedule text view must stay empty.
        Looping.idleMain();
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_maintenance_data)).getText().toString());
    }
}
