// Stand-in for EaseUI 3 (com.hyphenate.easeui.ui): EaseConversationListFragment, the logged-in user's conversations, newest first, with an error bar shown while not connected
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseConversationListFragment extends EaseBaseFragment {
    protected List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds its views in code: a title bar, an error container that starts hidden and stays
        // empty, and the list. EaseUI inflates a layout resource instead, and that layout also has
        // a search box.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(inflater.getContext());
        titleBar.setTitle("会话");
        titleBar.setRightLayoutVisibility(View.GONE);
        root.addView(titleBar);
        errorItemContainer = new FrameLayout(inflater.getContext());
        errorItemContainer.setVisibility(View.GONE);
        root.addView(errorItemContainer);
        conversationListView = new EaseConversationList(inflater.getContext());
        root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setUpView() {
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        if (EMClient.getInstance().isConnected()) {
            onConnectionConnected();
        } else {
            onConnectionDisconnected();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** Conversations that hold messages, by last message time, newest first. */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMessages().size() > 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }

    public void refresh() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }
}
