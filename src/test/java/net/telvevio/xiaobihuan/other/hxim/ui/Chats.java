package net.telvevio.xiaobihuan.other.hxim.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.Screens;
import net.telvevio.xiaobihuan.modules.activity.LoginActivity2;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.activity.SelectServiceActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers for the chat tests: the IM client keeps its conversations for the JVM's life, so each test starts without any. */
public final class Chats {
    private Chats() {
    }

    private static final List<ActivityController<ChatActivity>> opened = new ArrayList<>();

    /** Opens the chat screen the intent names; closeAll() closes it again. */
    public static ChatActivity open(Intent intent) {
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        opened.add(chat);
        return chat.get();
    }

    /** Closes the chats a test opened, so that they no longer take the events (EventBus) meant for the next test's chat. */
    public static void closeAll() {
        for (ActivityController<ChatActivity> chat : opened) {
            chat.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Forgets the member's conversations that an earlier test of the class left in the IM client. */
    public static void forget() {
        EMClient im = EMClient.getInstance();
        im.login("uqi_1001", "im123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        for (String id : new ArrayList<>(im.chatManager().getAllConversations().keySet())) {
            im.chatManager().deleteConversation(id, true);
        }
        im.logout(true);
    }

    public static PageActivity openMainScreen(String name, String password) throws InterruptedException {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.de_login_password)).setText(password);
        Member.tap(login.findViewById(R.id.de_login_sign));
        Activity service = Robolectric.buildActivity(SelectServiceActivity.class, Member.next(login)).setup().get();
        return Robolectric.buildActivity(PageActivity.class, Member.next(service)).setup().get();
    }

    /** The "me" tab's view. */
    public static View me(PageActivity page) {
        Member.tap(page.findViewById(R.id.rb_page_mine));
        return page.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /** Taps 在线客服 on the "me" tab and returns the agent list that pops up. */
    public static ListView agents(PageActivity page) throws InterruptedException {
        Member.tap(me(page).findViewById(R.id.ll_online_kf));
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue("no agent list", Looping.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 10_000));
        return popup[0].getContentView().findViewById(R.id.Kufu_listview);
    }

    /** Picks the agent at the position in the 在线客服 list and opens the chat with them. */
    public static ChatActivity openCustomerService(PageActivity page, int position) throws InterruptedException {
        ListView agents = agents(page);
        agents.performItemClick(agents.getAdapter().getView(position, null, agents), position, position);
        return open(Screens.next(ChatActivity.class));
    }

    /** Home → 供应商 → the store 京联汽配城旗舰店 → 联系商家: the store's chat staff. */
    public static ListView storeStaff(PageActivity page) throws InterruptedException {
        return storeStaff(page, "京联汽配城旗舰店", "北京市丰台区京联汽配城A座 108 号");
    }

    /** Home → 供应商 → the store (shown with its address once loaded) → 联系商家: the store's chat staff. */
    public static ListView storeStaff(PageActivity page, String name, String address) throws InterruptedException {
        View tile = Member.shown(page.getSupportFragmentManager().findFragmentByTag("home").getView(), "供应商");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        Member.tap(tile);
        SupplierStoerListActivity suppliers = Robolectric.buildActivity(SupplierStoerListActivity.class, Member.next(page)).setup().get();
        ListView stores = ((PullToRefreshListView) suppliers.findViewById(R.id.shoplistview)).getRefreshableView();
        View row = Member.shown(stores, name);
        while (row.getParent() != stores) {
            row = (View) row.getParent();
        }
        stores.performItemClick(row, stores.getPositionForView(row), 0);
        Looping.idleMain();
        ShopDetailsActivity store = Robolectric.buildActivity(ShopDetailsActivity.class, Member.next(suppliers)).setup().get();
        Member.shown(store.getWindow().getDecorView(), address);
        Member.tap(store.findViewById(R.id.ll_contactshop));
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue("no staff list", Looping.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 10_000));
        return popup[0].getContentView().findViewById(R.id.Kufu_listview);
    }

    /** Opens the chat with the first staff member of 京联汽配城旗舰店. */
    public static ChatActivity openStoreChat(PageActivity page) throws InterruptedException {
        return openStoreChat(storeStaff(page));
    }

    /** Opens the chat with the first staff member in the store's list. */
    public static ChatActivity openStoreChat(ListView staff) throws InterruptedException {
        staff.performItemClick(staff.getAdapter().getView(0, null, staff), 0, 0);
        return open(Screens.next(ChatActivity.class));
    }

    /** Taps the chat's message at the position (its row, as the list draws it). */
    public static void tapMessage(Activity chat, int position) {
        ListView messages = first(chat.getWindow().getDecorView(), ListView.class);
        messages.getAdapter().getView(position, null, messages).performClick();
        Looping.idleMain();
    }

    /** What each message row of the chat says (every row, not just those scrolled into view). */
    public static List<String> messages(Activity chat) {
        ListView list = first(chat.getWindow().getDecorView(), ListView.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(list.getAdapter().getView(i, null, list), text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void texts(View v, StringBuilder into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.append(into.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Types the text into the chat's input box and sends it. */
    public static void type(Activity chat, String text) {
        View screen = chat.getWindow().getDecorView();
        first(screen, EditText.class).setText(text);
        Member.tap(Member.find(screen, "发送"));
    }

    /** The first view of the class under root, depth first. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the message list down, as a finger does at its top: the refresh layout's listener runs. */
    public static void pullDown(Activity chat) throws Exception {
        SwipeRefreshLayout refresh = first(chat.getWindow().getDecorView(), SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(Looping.idleUntil(() -> !refresh.isRefreshing(), 10_000));
    }
}
