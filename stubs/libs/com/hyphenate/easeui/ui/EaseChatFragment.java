// Stand-in for EaseUI 3 (com.hyphenate.easeui.ui): EaseChatFragment as the app customised it: title bar, header cards (goods, store, order, enquiry) the subclass fills, the message list and the input menu, built in code
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.DensityUtil;

import java.io.File;
import java.util.List;

public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {
    protected static final int REQUEST_CODE_LOCAL = 3;
    static final int ITEM_VIN_ENQUIRY = 1;
    static final int ITEM_CARTYPE_ENQUIRY = 2;
    static final int ITEM_PICTURE = 3;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected boolean isloading;
    protected int pagesize = 20;
    static final int ITEM_VOICE_CALL = 13;
    static final int ITEM_VIDEO_CALL = 14;
    /** Extend menu: the enquiry entries (ids 1 and 2) come first, the subclass may skip them; the calls are the subclass's to place. */
    protected String[] itemStrings = {"VIN码询价", "车型询价", "图片", "语音通话", "视频通话"};
    protected int[] itemdrawables = {android.R.drawable.ic_menu_search, android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_gallery,
            android.R.drawable.sym_action_call, android.R.drawable.presence_video_online};
    protected int[] itemIds = {ITEM_VIN_ENQUIRY, ITEM_CARTYPE_ENQUIRY, ITEM_PICTURE, ITEM_VOICE_CALL, ITEM_VIDEO_CALL};
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    protected EaseChatFragmentListener chatFragmentHelper;
    private boolean isMessageListInited;

    /** Header cards above the messages: all hidden until the subclass shows one. */
    protected LinearLayout headCellLl, serverCellLayout, goodsCellLayout, storeCellLayout, orderInfoCellLayout, enquiryDetialsCellLayout;
    protected ImageView iv_good_pic, storeiconIv, ratingStarIv;
    protected TextView tv_good_name, tv_good_price, sendGoodsLinkTv, storeNameTv, mainSellTv, starCountTv;
    /** orderCodeTv, payCodeTv and addTimeTv hold format strings that the subclass fills. */
    protected TextView orderCodeTv, payCodeTv, addTimeTv, sendOrderSnTv;
    protected TextView enquirySnTv, carTypeInforTv, enquiryTimeTv, sendEnquiryOrderTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        root.addView(titleBar);

        headCellLl = box(root, LinearLayout.VERTICAL, View.VISIBLE);
        serverCellLayout = box(headCellLl, LinearLayout.HORIZONTAL, View.GONE);
        goodsCellLayout = box(headCellLl, LinearLayout.HORIZONTAL, View.GONE);
        iv_good_pic = image(goodsCellLayout);
        LinearLayout goodsInfo = box(goodsCellLayout, LinearLayout.VERTICAL, View.VISIBLE);
        tv_good_name = text(goodsInfo, "");
        tv_good_price = text(goodsInfo, "");
        sendGoodsLinkTv = text(goodsCellLayout, "发送链接");
        storeCellLayout = box(headCellLl, LinearLayout.HORIZONTAL, View.GONE);
        storeiconIv = image(storeCellLayout);
        LinearLayout storeInfo = box(storeCellLayout, LinearLayout.VERTICAL, View.VISIBLE);
        storeNameTv = text(storeInfo, "");
        mainSellTv = text(storeInfo, "");
        LinearLayout storeRating = box(storeInfo, LinearLayout.HORIZONTAL, View.VISIBLE);
        ratingStarIv = image(storeRating);
        starCountTv = text(storeRating, "");
        orderInfoCellLayout = box(headCellLl, LinearLayout.VERTICAL, View.GONE);
        orderCodeTv = text(orderInfoCellLayout, "订单编号：%s");
        payCodeTv = text(orderInfoCellLayout, "支付单号：%s");
        addTimeTv = text(orderInfoCellLayout, "下单时间：%s");
        sendOrderSnTv = text(orderInfoCellLayout, "发送订单");
        enquiryDetialsCellLayout = box(headCellLl, LinearLayout.VERTICAL, View.GONE);
        enquirySnTv = text(enquiryDetialsCellLayout, "");
        carTypeInforTv = text(enquiryDetialsCellLayout, "");
        enquiryTimeTv = text(enquiryDetialsCellLayout, "");
        sendEnquiryOrderTv = text(enquiryDetialsCellLayout, "发送询价单");

        messageList = new EaseChatMessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context);
        root.addView(inputMenu);
        return root;
    }

    private static LinearLayout box(ViewGroup parent, int orientation, int visibility) {
        LinearLayout box = new LinearLayout(parent.getContext());
        box.setOrientation(orientation);
        box.setVisibility(visibility);
        parent.addView(box);
        return box;
    }

    private static TextView text(ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        int padding = DensityUtil.dip2px(parent.getContext(), 4);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        parent.addView(view);
        return view;
    }

    private static ImageView image(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        int size = DensityUtil.dip2px(parent.getContext(), 48);
        parent.addView(view, new LinearLayout.LayoutParams(size, size));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        listView = messageList.getListView();
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        extendMenuItemClickListener = (itemId, view) -> {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            if (itemId == ITEM_PICTURE) {
                selectPicFromLocal();
            }
        };
        registerExtendMenuItem();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
        inputMenu.setVoiceRecordListener(this::sendVoiceMessage);
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(v -> getActivity().finish());
        titleBar.setRightLayoutClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        setRefreshLayoutListener();
        onConversationInit();
        onMessageListInit();
    }

    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    /** Opens the conversation, marks it read and loads up to a page of its history into memory. */
    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> msgs = conversation.getAllMessages();
        if (msgs.size() < conversation.getAllMsgCount() && msgs.size() < pagesize) {
            conversation.loadMoreMsgFromDB(msgs.isEmpty() ? null : msgs.get(0).getMsgId(), pagesize - msgs.size());
        }
    }

    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }
        });
        isMessageListInited = true;
    }

    /** Pulling the list down loads the page of older messages. */
    protected void setRefreshLayoutListener() {
        // Unlike EaseUI's fragment, this stub does not check that the list is scrolled to its top.
        // It also does not remember that the history ran out, so every pull queries the
        // conversation again. It never sets isloading either, so the flag cannot block a load
        // here.
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.postDelayed(() -> {
            EMMessage first = messageList.getItem(0);
            List<EMMessage> messages = first == null || isloading ? null : conversation.loadMoreMsgFromDB(first.getMsgId(), pagesize);
            if (messages != null && messages.size() > 0) {
                messageList.refreshSeekTo(messages.size() - 1);
            } else {
                Toast.makeText(getActivity(), "没有更多的消息了", Toast.LENGTH_SHORT).show();
            }
            swipeRefreshLayout.setRefreshing(false);
        }, 600));
    }

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        chatFragmentHelper = chatFragmentListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMessageListInited) {
            messageList.refresh();
        }
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // In this stub, a received message for this chat only refreshes the list. EaseUI's
        // fragment also marks the message read and plays the notifier's tone.
        for (EMMessage message : messages) {
            if (isMessageListInited && message.conversationId() != null && message.conversationId().equals(toChatUsername)) {
                messageList.refreshSelectLast();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            if (path != null) {
                sendImageMessage(path);
            }
        }
    }

    protected void selectPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        String path = getPath(uri);
        if (path == null || !new File(path).exists()) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createFileSendMessage(path, toChatUsername));
    }

    private String getPath(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Lets the listener add attributes, sends through the chat manager and shows the message. */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        /** True when handled, so the row's own handling is skipped. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True when handled, so the fragment's own handling is skipped. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
