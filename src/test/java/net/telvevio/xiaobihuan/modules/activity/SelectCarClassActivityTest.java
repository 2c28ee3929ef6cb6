package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.app.Activity;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The main screen keeps the car body classes (parts/gettree) on the phone; the body-class picker lists
 * them by property and returns the one tapped. Nothing starts the picker (it is registered in the manifest),
 * so it is started here from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCarClassActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void picksABodyClass() throws Exception {
        Member.openMainScreen();
        UQiApplication app = (UQiApplication) RuntimeEnvironment.getApplication();
        assertTrue(Looping.idleUntil(() -> app.getDaoSession().getCarPartInfoListJsonStrDao().count() == 1, 10_000));

        SelectCarClassActivity picker = Robolectric.buildActivity(SelectCarClassActivity.class).setup().get();
        Member.shown(picker.getWindow().getDecorView(), "车身形式");
        Member.shown(picker.getWindow().getDecorView(), "燃油形式");
        choose(picker, "驱动形式");
        choose(picker, "四驱");

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        CarPartEntity.CarTypes chosen = (CarPartEntity.CarTypes) shadowOf(picker).getResultIntent()
                .getSerializableExtra(SelectCarClassActivity.CAR_TYPES);
        assertEquals("四驱", chosen.getName());
        assertEquals("驱动形式", chosen.getPname());
    }
}
