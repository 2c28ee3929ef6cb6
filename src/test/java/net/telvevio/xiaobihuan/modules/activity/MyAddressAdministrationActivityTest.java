/*
 * Robolectric tests of the address list screen, reached from the main screen's "me" tab against a
 * freshly reset stub server. setUp walks that path once and keeps the list in a controller, so
 * each test acts on the same list and can later drive its lifecycle. The row helper climbs from a
 * text to the list's direct child, whose checkbox, delete and edit views the tests use.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** From the "me" tab, my addresses are listed, one made default, one deleted and one edited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MyAddressAdministrationActivityTest {
    /**
     * Kept as a controller rather than just the activity, so the edit test can pause and resume
     * the list after the edit screen finishes.
     */
    private ActivityController<MyAddressAdministrationActivity> manager;

    @Before
    public void setUp() throws Exception {
        // Reset first because the tests change the stored addresses, so every test starts with the
        // same two rows and the same default.
        StubServer.start().reset();
        PageActivity page = Member.openMainScreen();
        Member.tap(page.findViewById(R.id.rb_page_mine));
        View me = page.getSupportFragmentManager().findFragmentByTag("mine").getView();
        Member.tap(me.findViewById(R.id.ll_my_address));
        // The intent is the one produced by tapping the address entry, so the list opens as the
        // app opens it rather than with a hand-built intent.
        manager = Robolectric.buildActivity(MyAddressAdministrationActivity.class, Screens.next(MyAddressAdministrationActivity.class)).setup();
    }

    private View list() {
        return manager.get().findViewById(R.id.recycleView);
    }

    /** The row of the list that shows this text. */
    private View row(String text) throws InterruptedException {
        View v = Member.shown(list(), text);
        // Stops when the parent is the RecyclerView itself, so the result is the whole item view;
        // the identity check works because each list() call finds the same view.
        while (v.getParent() != list()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void makesDefaultDeletesAndEdits() throws Exception {
        // Starting state: the first receiver's row is checked as default and the second's is not.
        assertTrue(((CheckBox) row("王师傅").findViewById(R.id.checkbox)).isChecked());
        assertTrue(!((CheckBox) row("王小军").findViewById(R.id.checkbox)).isChecked());

        // the Shanghai address becomes the default
        ShadowToast.reset();
        Member.tap(row("王小军"));
        // The checkbox changes only after the server answers, so the test waits for the success
        // toast before checking it.
        assertTrue(Looping.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(((CheckBox) row("王小军").findViewById(R.id.checkbox)).isChecked());

        // so the Beijing one can be deleted
        Member.tap(row("王师傅").findViewById(R.id.tv_delece));
        // Both conditions must hold together: the adapter holds one item and no view still shows
        // the deleted receiver.
        assertTrue(Looping.idleUntil(() -> ((RecyclerView) list()).getAdapter().getItemCount() == 1
                && Member.find(list(), "王师傅") == null, 10_000));

        // the one left is edited: a new street, the area kept
        Member.tap(row("王小军").findViewById(R.id.tv_edit));
        // Member.next gives the intent the list started for the edit screen; the area field must
        // already hold the stored area before anything is typed.
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, Member.next(manager.get())).setup().get();
        assertEquals("上海 上海市 浦东新区", ((android.widget.TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_xxaddress)).setText("张江路 90 号");
        Member.tap(edit.findViewById(R.id.btn_save));
        assertTrue(Looping.idleUntil(edit::isFinishing, 10_000));
        // Pauses and resumes the list, as on returning from the edit screen, before looking for
        // the stored area joined to the new street.
        manager.pause().resume();
        Member.shown(list(), "上海 上海市 浦东新区张江路 90 号");
    }

    @Test
    public void theDefaultAddressIsNotDeleted() throws Exception {
        Member.tap(row("王师傅").findViewById(R.id.tv_delece));
        // Read right after the tap with no waiting, and the row must still be listed afterwards.
        assertEquals("默认地址不能删除！", ShadowToast.getTextOfLatestToast());
        Member.shown(list(), "王师傅");
    }
}
