/*
 * Tests the EPC catalogue path from the parts purchase screen. The path runs to
 * EPCStructureChatActivity's group tabs, then EPCSecondLevelActivity's sub-assembly pictures, then
 * SubAssemblyDetialsActivity's numbered parts, then EPCPartDetialsActivity. Each screen is built
 * from the intent the previous tap started, taken with Screens.next or forResult. openForCar,
 * openCatalogue and openOilFilterPicture chain these steps for the tests; openOilFilterPicture()
 * is public static, so callers outside this class can use it too. The tests change quantities and
 * check the counter and toasts, confirm parts back into the enquiry and publish it, recreate the
 * catalogue, and check a car with no catalogue. The tall-screen qualifier lets a sub-assembly's
 * part list lay out whole below its picture.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.forResult;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.giveBack;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.row;
import static net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivityTest;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PublishSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** A car model's EPC catalogue, from the parts purchase screen, down to OE parts put into the enquiry
 * (on a tall phone, so that a sub-assembly's part list shows whole below its picture). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class EPCStructureChatActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the stub server's initial catalogues, orders and enquiries.
        StubServer.start().reset();
    }

    /** The parts purchase screen for a car, as a looked-up car opens it. */
    static PartsPurchasingActivity openForCar(CarModelInfo car) throws InterruptedException {
        // The main screen is opened first. The parts screen is then built directly with the NORMAL
        // enquiry type and the given car.
        Member.openMainScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartsPurchasingActivity.class);
        intent.putExtra("enquiryType", PartsPurchasingActivity.EnquiryType.NORMAL);
        intent.putExtra("carModelInfo", car);
        return Robolectric.buildActivity(PartsPurchasingActivity.class, intent).setup().get();
    }

    /** Opens the car's EPC catalogue from the parts purchase screen and waits for its group tabs. */
    static ActivityController<EPCStructureChatActivity> openCatalogue(PartsPurchasingActivity parts, int groups)
            throws InterruptedException {
        Member.tap(parts.findViewById(R.id.tv_epc_add_part));
        // setup() returns the controller rather than the activity, so callers can recreate the
        // screen later.
        ActivityController<EPCStructureChatActivity> epc = Robolectric.buildActivity(EPCStructureChatActivity.class,
                Screens.next(EPCStructureChatActivity.class)).setup();
        TabLayout tabs = epc.get().findViewById(R.id.tablayout);
        // The tabs arrive from the server. The wait ends only when the count equals groups
        // exactly, so a catalogue with another group count fails this assert.
        assertTrue(Looping.idleUntil(() -> tabs.getTabCount() == groups, 10_000));
        return epc;
    }

    /** The Sagitar's catalogue down to the oil filter's sub-assembly picture with its numbered parts. */
    public static SubAssemblyDetialsActivity openOilFilterPicture() throws InterruptedException {
        // The car comes from PartsPurchasingActivityTest.openForCar(); its catalogue has the two
        // groups passed below.
        return openOilFilterPicture(PartsPurchasingActivityTest.openForCar());
    }

    static SubAssemblyDetialsActivity openOilFilterPicture(PartsPurchasingActivity parts) throws InterruptedException {
        EPCStructureChatActivity epc = openCatalogue(parts, 2).get();
        Member.tap(Member.shown(epc.findViewById(R.id.mainVp), "机油滤清"));
        EPCSecondLevelActivity second = Robolectric.buildActivity(EPCSecondLevelActivity.class,
                Screens.next(EPCSecondLevelActivity.class)).setup().get();
        RecyclerView pictures = second.findViewById(R.id.mainRv);
        // Checking that another picture, 机油冷却器, is listed shows the picture list has loaded before
        // the oil filter's row is tapped.
        Member.shown(pictures, "机油冷却器");
        Member.tap(row(pictures, "机油滤清器及支架"));
        SubAssemblyDetialsActivity sub = Robolectric.buildActivity(SubAssemblyDetialsActivity.class,
                Screens.next(SubAssemblyDetialsActivity.class)).setup().get();
        // The oil filter's OE number in the list shows the sub-assembly's parts have loaded.
        Member.shown(sub.findViewById(R.id.recycleView), "04E115561H");
        return sub;
    }

    /**
     * Child 2 of the part_num group raises the quantity. The tests tap child 0 directly to lower
     * it.
     */
    private static void plus(View row) {
        Member.tap(((ViewGroup) row.findViewById(R.id.part_num)).getChildAt(2));
    }

    @Test
    public void addsOePartsFromASubAssemblyPictureToTheEnquiry() throws Exception {
        PartsPurchasingActivity enquiry = PartsPurchasingActivityTest.openForCar();
        SubAssemblyDetialsActivity sub = openOilFilterPicture(enquiry);
        assertEquals("机油滤清器/机油滤清器支架", ((TextView) sub.findViewById(R.id.pic_name)).getText().toString());
        RecyclerView list = sub.findViewById(R.id.recycleView);
        Member.shown(list, "放油螺塞");
        // a part the catalogue marks unavailable offers no quantity
        assertEquals(View.GONE, row(list, "密封圈").findViewById(R.id.part_num).getVisibility());

        // two oil filters, then one taken away
        View filter = row(list, "机油滤清器");
        plus(filter);
        // Only the first addition is checked for this toast.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        plus(filter);
        // The counter sums quantities over the whole sub-assembly: 2 after two taps, then 1 after
        // child 0 removes one.
        Member.shown(sub.findViewById(R.id.aread_selected_part), "已添加2件");
        Member.tap(((ViewGroup) filter.findViewById(R.id.part_num)).getChildAt(0));
        Member.shown(sub.findViewById(R.id.aread_selected_part), "已添加1件");

        // the second picture of the sub-assembly has the filter housing
        ((ViewPager) sub.findViewById(R.id.photoViewPager)).setCurrentItem(1);
        // The part list follows the shown picture, so the main looper is run before looking for
        // the housing row. The counter then reads 1 filter + 1 housing = 2.
        Looping.idleMain();
        plus(row(list, "机油滤清器支架"));
        Member.shown(sub.findViewById(R.id.aread_selected_part), "已添加2件");
        ((ViewPager) sub.findViewById(R.id.photoViewPager)).setCurrentItem(0);
        // Back on the first picture, the filter row is in the list again for the detail step.
        Looping.idleMain();

        // the filter's detail: OE, 4S price, replacements; one more from there
        Member.tap(row(list, "机油滤清器"));
        // The detail screen is started for a result, so forResult takes it and giveBack later
        // returns its changes.
        EPCPartDetialsActivity part = forResult(sub, EPCPartDetialsActivity.class);
        Member.shown(part.findViewById(R.id.part_num), "1");
        assertEquals("04E115561H", ((TextView) part.findViewById(R.id.tv_oem)).getText().toString());
        assertEquals("88.00", ((TextView) part.findViewById(R.id.tv_4s_price)).getText().toString());
        View tabs = part.findViewById(R.id.mainVp);
        Member.shown(tabs, "04E115561B");
        Member.shown(tabs, "OX 1175D");
        Member.shown(tabs, "速腾 2019款 1.4T 自动舒适型");
        // Searching the whole window finds the detail screen's own quantity control. The total
        // becomes filter 2 + housing 1 = 3.
        plus(part.getWindow().getDecorView());
        Member.shown(part.findViewById(R.id.aread_selected_part), "已添加3件");
        Member.tap(up(part));
        giveBack(sub, part);
        // The picture's row now shows 2, so the quantity changed on the detail screen reached the
        // list through the returned result.
        Member.shown(row(list, "机油滤清器").findViewById(R.id.part_num), "2");

        // confirmed into the enquiry: the single-task enquiry screen takes them, and is published with the car's VIN
        Member.tap(sub.findViewById(R.id.tv_confirm));
        Intent back = Screens.next(PartsPurchasingActivity.class);
        // Because the enquiry screen is single-task, the confirm intent goes to the existing
        // screen. The test therefore delivers it with callActivityOnNewIntent instead of building
        // a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, sub.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        new Instrumentation().callActivityOnNewIntent(enquiry, back);
        RecyclerView parts = enquiry.findViewById(R.id.rc_parts);
        Member.shown(row(parts, "04E115561H").findViewById(R.id.ss_plus_sub), "2");
        Member.shown(row(parts, "04E115389C").findViewById(R.id.ss_plus_sub), "1");
        // Only the two confirmed OE parts are rows, with the filter at 2 and the housing at 1.
        assertEquals(2, parts.getAdapter().getItemCount());
        Member.tap(enquiry.findViewById(R.id.btn_publish));
        Screens.next(PublishSuccessActivity.class);
        JsonArray sent = StubServer.start().data("enquiries").getAsJsonArray();
        // The last enquiry the stub server recorded carries the Sagitar's VIN, so publishing sent
        // the car with the parts.
        assertEquals("LFV2A21K8G3012345", sent.get(sent.size() - 1).getAsJsonObject().get("vin_code").getAsString());
    }

    @Test
    public void browsesAFactoryCatalogueAndSurvivesBeingRecreated() throws Exception {
        // A car built here with only its brand, model and the "T1002" value set; its catalogue has
        // the two groups named below.
        PartsPurchasingActivity parts = openForCar(new CarModelInfo("一汽丰田", "卡罗拉 2020", "", "", "T1002"));
        ActivityController<EPCStructureChatActivity> controller = openCatalogue(parts, 2);
        TabLayout tabs = controller.get().findViewById(R.id.tablayout);
        assertEquals("发动机", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("底盘", String.valueOf(tabs.getTabAt(1).getText()));

        // turned, the screen is made again from its intent
        controller.recreate();
        EPCStructureChatActivity epc = controller.get();
        Member.shown(epc.findViewById(R.id.brand_name_tv), "一汽丰田");
        TabLayout again = epc.findViewById(R.id.tablayout);
        assertTrue(Looping.idleUntil(() -> again.getTabCount() >= 2, 10_000));

        again.getTabAt(1).select();
        // The looper is run so that the second tab's page is shown before 后制动器 is searched for in
        // it.
        Looping.idleMain();
        Member.tap(Member.shown(epc.findViewById(R.id.mainVp), "后制动器"));
        EPCSecondLevelActivity second = Robolectric.buildActivity(EPCSecondLevelActivity.class,
                Screens.next(EPCSecondLevelActivity.class)).setup().get();
        Member.tap(row(second.findViewById(R.id.mainRv), "后制动器"));
        SubAssemblyDetialsActivity sub = Robolectric.buildActivity(SubAssemblyDetialsActivity.class,
                Screens.next(SubAssemblyDetialsActivity.class)).setup().get();
        View pads = row(sub.findViewById(R.id.recycleView), "后刹车片");
        Member.shown(pads, "04466-02190");
        plus(pads);
        Member.shown(sub.findViewById(R.id.aread_selected_part), "已添加1件");

        // cleared again
        Member.tap(sub.findViewById(R.id.tv_clean));
        // Clearing resets both the counter text and each row's quantity, here back to 0.
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        Member.shown(sub.findViewById(R.id.aread_selected_part), "未添加配件");
        Member.shown(row(sub.findViewById(R.id.recycleView), "后刹车片").findViewById(R.id.part_num), "0");
    }

    @Test
    public void aCarWithoutACatalogueSaysSo() throws Exception {
        // The "T10011" car has no catalogue on the stub server.
        PartsPurchasingActivity parts = openForCar(new CarModelInfo("宝马", "3系 2019", "", "", "T10011"));
        Member.tap(parts.findViewById(R.id.tv_epc_add_part));
        // The tab wait of openCatalogue is skipped, since no tabs come; only the toast is waited
        // for.
        Robolectric.buildActivity(EPCStructureChatActivity.class, Screens.next(EPCStructureChatActivity.class)).setup();
        assertTrue(Looping.idleUntil(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void aPartNotAddedCannotBeTakenAway() throws Exception {
        SubAssemblyDetialsActivity sub = openOilFilterPicture();
        Member.tap(row(sub.findViewById(R.id.recycleView), "放油螺塞"));
        EPCPartDetialsActivity part = forResult(sub, EPCPartDetialsActivity.class);
        Member.shown(part.findViewById(R.id.tv_part_name), "放油螺塞");
        Member.tap(((ViewGroup) part.findViewById(R.id.part_num)).getChildAt(0));
        // The decrease is refused at zero with this toast, and the counter still reads no parts
        // added.
        assertEquals("该配件数量已达到最小值！", ShadowToast.getTextOfLatestToast());
        Member.shown(part.findViewById(R.id.aread_selected_part), "未添加配件");
    }
}
