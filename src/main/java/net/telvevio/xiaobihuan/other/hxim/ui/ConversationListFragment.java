/*
 * Conversation list built on the chat SDK's EaseConversationListFragment. loadConversationList
 * collects conversations that have messages and orders them by last-message time, newest first. A
 * long press opens a delete menu, and tapping a one-to-one chat looks up the peer's store over the
 * network before opening ChatActivity. onAttach stores the host Activity, which getContext
 * returns, and every network subscription goes into disposables, which onDestroy clears.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.NoFastClickUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.other.hxim.StoreInforCallBack;
import net.telvevio.xiaobihuan.other.hxim.bean.IMStoreBean;
import net.telvevio.xiaobihuan.other.hxim.db.InviteMessgeDao;

public class ConversationListFragment extends EaseConversationListFragment {

    private TextView errorText;
    /**
     * Set in onAttach; getContext returns it, so it is null before the fragment is attached.
     */
    private Activity context;
    /**
     * Holds the network subscriptions so onDestroy can cancel any still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public Activity getContext() {
        return context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        this.context = (Activity) context;
    }

    @Override
    public void onDestroy() {
        // Disposes pending store lookups so their callbacks don't toast or start activities after
        // the fragment is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // The error banner goes into the base class's errorItemContainer; errorText must be set
        // here before onConnectionDisconnected writes to it.
        LinearLayout errorLayout = (LinearLayout) View.inflate(getContext(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
        // The base class's title bar is hidden, so this list shows no title of its own.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // register context menu
        registerForContextMenu(conversationListView);
        // The custom listener handles taps; the base class's default click handling is replaced.
        conversationListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With a network present, the failure is the chat server connection; with none, the device
        // network message is shown instead.
        if (NetUtils.hasNetwork(getContext())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }

    /**
     * 长按 删除聊天记录
     *
     * @param menu
     * @param v
     * @param menuInfo
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getContext().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        item.getItemId();
        // The pressed row's position comes from the menu info; if no conversation is found there,
        // the event is consumed and nothing happens.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        try {
            // 删除此会话
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), false);
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getContext());
            // Also removes the invite-message rows stored under the same conversation ID.
            inviteMessgeDao.deleteMessage(tobeDeleteCons.conversationId());
        } catch (Exception e) {
            // A failed deletion is only logged; the list is still refreshed and the menu event
            // still counts as handled.
            e.printStackTrace();
        }

        refresh();

        return true;
    }

    /**
     * 此处获取IM联系人信息
     *
     * @return
     */
    @Override
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each pair holds the last message's timestamp and its conversation; the timestamp is the
        // sort key.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        /**
         * lastMsgTime will change if there is new message during sorting
         * so use synchronized to make sure timestamp of last message won't change.
         */

        synchronized (conversations) {
            Collection<EMConversation> values = conversations.values();//得到所有聊天对象
            for (EMConversation conversation : values) {
                // Conversations with no messages are left out, so getLastMessage is never called
                // on an empty one.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is only logged and the list is returned in whatever order
        // it has at that point.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the conversations are returned; their order is the same as in the sorted pairs.
        List<EMConversation> conversationList = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            conversationList.add(sortItem.second);
        }
        return conversationList;
    }

    /**
     * Overwritten by each tap; it holds the most recently tapped conversation.
     */
    private EMConversation conversation;
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            conversation = conversationListView.getItem(position);
            // Only one-to-one chats respond to taps; conversations of any other type are ignored.
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                // Taps are dropped while NoFastClickUtils.isAllowClick() returns false.
                if (!NoFastClickUtils.isAllowClick()) return;

                String conversationId = conversation.conversationId();
                // The lookup runs asynchronously, and ChatActivity opens only after the lookup
                // returns code 1000 with a non-null result.
                getStoreInforByImuserName(conversationId, new StoreInforCallBack() {
                    @Override
                    public void storeInform(String storeId, String storeName) {
                        StoreLittleBean storeLittleBean = new StoreLittleBean();
                        storeLittleBean.setStore_id(storeId);
                        storeLittleBean.setStore_name(storeName);
                        Log.e("TAG", "toUserName11" + conversationId);

                        Intent intent = new Intent(getContext(), ChatActivity.class);
                        intent.putExtra("userId", conversationId);
                        intent.putExtra("chatType", 1);
                        // An empty fragmentType makes ChatActivity keep "" instead of reading the
                        // stored IM type.
                        intent.putExtra("fragmentType", "");
                        intent.putExtra("StoreLittleBean", storeLittleBean);
                        startActivity(intent);
                    }
                });
            }
        }

    };

    /**
     * 根据最后一条消息的时间排序
     *
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first: for times 200 and 100, compare(200, 100) returns -1, so 200 comes
        // before 100.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Comparing the unboxed long values avoids comparing Long objects by reference.
                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /*
        根据IM用户名获取店铺id和名称
     */
    private synchronized void getStoreInforByImuserName(String storeImId, final StoreInforCallBack mStoreInforCallBack) {
        // The stored access token is sent with the request; if none is stored, an empty string is
        // sent.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        // The request runs on the io scheduler, and results come back on the main thread so the
        // toasts and startActivity run there. The method's lock covers only setting up the
        // subscription, not the response.
        RetrofitHelper.getBaseApis().getStoreInforByImuserName(accessToken, storeImId)
                .subscribeOn(Schedulers.io())// 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IMStoreBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription means onDestroy's clear() cancels it.
                disposables.add(d);
            }

            @Override
            public void onNext(IMStoreBean imStoreBean) {
                // A null response is dropped without any message to the user.
                if (imStoreBean == null) return;
                // Only code 1000 counts as success; any other code shows the server's message as a
                // toast.
                if (imStoreBean.getCode() == 1000) {
                    IMStoreBean.ResultBean data = imStoreBean.getResult();
                    // A success code with a null result does nothing: the user sees no toast and
                    // no screen opens.
                    if (data != null) {
                        String storeId = data.getStore_id();
                        String storeName = data.getStore_name();

                        if (mStoreInforCallBack != null) {
                            mStoreInforCallBack.storeInform(storeId, storeName);
                        }
                    }
                } else {
                    String message = imStoreBean.getMessage();
                    ToastUtil.showShort(getContext(), message);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any network or parsing error shows a generic "request failed, please retry"
                // toast.
                ToastUtil.showShort(getContext(),"请求失败, 请重试");

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
