/*
 * Exercises the brand service screen reached from the home page's 品牌服务 entry, using choose shared
 * from the car style picker tests. Each test picks 宝马 and waits for the single brand group. The
 * first reads both staff rows from the adapter. The second taps the second staff member and checks
 * that the chat opens and a message is sent. The third logs in as a member without a chat account
 * and expects a toast and no new screen.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;
import net.telvevio.xiaobihuan.other.hxim.ui.Chats;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

/** The home page's brand service lists a car brand's service staff (in the side drawer). */
@RunWith(RobolectricTestRunner.class)
public class CarBrandForServiceActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    private static String row(ExpandableListView list, int child) {
        // Builds group 0's child view straight from the adapter, because the drawer's list is not
        // laid out; a null convertView makes the adapter inflate a new row.
        View row = list.getExpandableListAdapter().getChildView(0, child, false, null, list);
        return ((TextView) row.findViewById(R.id.carBrandChildNameTv)).getText().toString();
    }

    @Test
    public void brandShowsItsServiceStaff() throws Exception {
        PageActivity page = Member.openMainScreen();
        choose(page, "品牌服务");
        CarBrandForServiceActivity service = Robolectric.buildActivity(CarBrandForServiceActivity.class, Member.next(page)).setup().get();
        choose(service, "宝马");
        assertEquals("宝马", ((TextView) service.findViewById(R.id.brandNameTv)).getText().toString());

        ExpandableListView staff = service.findViewById(R.id.servicesElv);
        // One group, the brand, appears once the staff have loaded.
        assertTrue(Looping.idleUntil(() -> staff.getExpandableListAdapter().getGroupCount() == 1, 10_000));
        assertEquals(2, staff.getExpandableListAdapter().getChildrenCount(0));
        // the drawer is not drawn here (its slide runs on drawing), so its rows are read from its adapter
        assertEquals("宝马", ((TextView) staff.getExpandableListAdapter().getGroupView(0, true, null, staff).findViewById(R.id.tv_name)).getText().toString());
        // Each row joins the service centre and the staff name with a run of dashes.
        assertEquals("北京宝马汽配服务中心-----王磊", row(staff, 0));
        assertEquals("北京宝马汽配服务中心-----李娜", row(staff, 1));
    }

    /** The chat step: tapping a staff member logs in to the IM and opens the chat with them. */
    @Test
    public void staffMemberOpensTheChat() throws Exception {
        PageActivity page = Member.openMainScreen();
        choose(page, "品牌服务");
        CarBrandForServiceActivity service = Robolectric.buildActivity(CarBrandForServiceActivity.class, Member.next(page)).setup().get();
        choose(service, "宝马");
        ExpandableListView staff = service.findViewById(R.id.servicesElv);
        assertTrue(Looping.idleUntil(() -> staff.getExpandableListAdapter().getGroupCount() == 1, 10_000));
        // The group must be expanded, or its children have no flat list position to click.
        staff.expandGroup(0);
        // Packs group 0, child 1 (the second staff member) and turns it into the list's flat
        // index.
        int position = staff.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        staff.performItemClick(staff.getExpandableListAdapter().getChildView(0, 1, true, null, staff), position, 0);
        Intent open = Screens.next(ChatActivity.class);
        assertEquals("bmw_service_02", open.getStringExtra("userId"));
        // The service screen closes itself once the chat is opened.
        assertTrue(Looping.idleUntil(service::isFinishing, 10_000));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        Chats.type(chat, "请问X5的刹车片有货吗");
        Member.shown(chat.getWindow().getDecorView(), "请问X5的刹车片有货吗");
        assertEquals(EMMessage.Status.SUCCESS, EMClient.getInstance().chatManager().getConversation("bmw_service_02").getLastMessage().status());
    }

    /** An ordinary member has no chat account: tapping a staff member says so and opens nothing. */
    @Test
    public void ordinaryMemberCannotChat() throws Exception {
        // Logs in with a different account, one that has no chat account.
        PageActivity page = Chats.openMainScreen("13700137000", "654321");
        choose(page, "品牌服务");
        CarBrandForServiceActivity service = Robolectric.buildActivity(CarBrandForServiceActivity.class, Member.next(page)).setup().get();
        choose(service, "宝马");
        ExpandableListView staff = service.findViewById(R.id.servicesElv);
        assertTrue(Looping.idleUntil(() -> staff.getExpandableListAdapter().getGroupCount() == 1, 10_000));
        staff.expandGroup(0);
        int position = staff.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        staff.performItemClick(staff.getExpandableListAdapter().getChildView(0, 0, true, null, staff), position, 0);
        // This toast is the app's message for incomplete chat parameters.
        assertTrue(Looping.idleUntil(() -> "聊天需要参数不完整".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // No screen may start after the refusal.
        assertEquals(null, shadowOf(service).getNextStartedActivity());
    }
}
