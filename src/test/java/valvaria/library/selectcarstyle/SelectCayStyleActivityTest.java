/*
 * Checks the car-style picker opened from a normal parts enquiry. The enquiry's ll_replace sends
 * an implicit action, which the test resolves to SelectCayStyleActivity; it picks brand, series
 * and model by row text, then feeds the picker's result back to check the enquiry's titles and
 * supplier count. The static choose() and row() are shared with other picker tests. row() walks
 * the shown view tree for the list or recycler row holding a text, and choose() waits up to 10_000
 * for such a row, then clicks it in the way its container needs.
 */
package valvaria.library.selectcarstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import valvaria.library.selectcarstyle2.model.bean.CarBean;

/** The enquiry's "change car" opens the picker; brand, series and model are chosen and returned. */
@RunWith(RobolectricTestRunner.class)
public class SelectCayStyleActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** Taps the shown list row (or recycler item) that has this text. */
    public static void choose(Activity a, String text) throws InterruptedException {
        View[] found = new View[1];
        // The assignment runs on each retry, so found keeps the row from the check that succeeded.
        assertTrue("\"" + text + "\" not in a list", Looping.idleUntil(() -> (found[0] = row(a.getWindow().getDecorView(), text)) != null, 10_000));
        View row = found[0];
        // A row of an AdapterView is clicked through performItemClick so the list's item listener
        // fires; other rows, such as RecyclerView items, are tapped directly.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
            Looping.idleMain();
        } else {
            Member.tap(row);
        }
    }

    private static View row(View v, String text) {
        // isShown is false for a view with any hidden ancestor, so rows of a hidden step's list
        // are never picked.
        if (!v.isShown()) {
            return null;
        }
        // A list's direct child is returned whole when any view inside it has the text, so the
        // click lands on the row rather than on an inner TextView.
        if (v.getParent() instanceof AdapterView || v.getParent() instanceof RecyclerView) {
            return Member.find(v, text) != null ? v : null;
        }
        // Children are searched in order, depth first, and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = row(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void pickedModelGoesBackToTheEnquiry() throws Exception {
        Member.openMainScreen();
        Intent start = new Intent().putExtra("enquiryType", PartsPurchasingActivity.EnquiryType.NORMAL)
                .putExtra("carModelInfo", new CarModelInfo("大众", "速腾 2019", "", "", "T1001"));
        PartsPurchasingActivity parts = Robolectric.buildActivity(PartsPurchasingActivity.class, start).setup().get();
        Member.tap(parts.findViewById(R.id.ll_replace));
        Intent sent = Member.next(parts);
        assertEquals("android.intent.action.SelectCayStyleActivity", sent.getAction());
        // buildActivity needs the class, so the component from the package manager's match for the
        // sent intent is copied in.
        Intent open = new Intent(sent).setComponent(parts.getPackageManager().resolveActivity(sent, 0).activityInfo.getComponentName());
        SelectCayStyleActivity picker = Robolectric.buildActivity(SelectCayStyleActivity.class, open).setup().get();

        choose(picker, "宝马");
        choose(picker, "5系");
        assertEquals("5系", ((TextView) picker.findViewById(R.id.seriesSwitch_TV)).getText().toString());
        Member.shown(picker.getWindow().getDecorView(), "2018");
        choose(picker, "2018款 530Li 领先型");

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        CarBean car = (CarBean) result.getSerializableExtra("carBean");
        assertEquals("宝马", car.getBrandName());
        assertEquals("2018款 530Li 领先型", car.getYearStyle());
        assertEquals("T10021", result.getStringExtra("tid"));

        // the enquiry finds the picked car and its suppliers
        shadowOf(parts).receiveResult(sent, Activity.RESULT_OK, result);
        // The title joins the series and the model's year style with a space: 5系 and 2018款 530Li
        // 领先型.
        Member.shown(parts.findViewById(R.id.tv_title_type), "5系 2018款 530Li 领先型");
        Member.shown(parts.findViewById(R.id.tv_title_brand), "宝马");
        Member.shown(parts.findViewById(R.id.tv_supplier), "供应商选择(2)");
    }
}
