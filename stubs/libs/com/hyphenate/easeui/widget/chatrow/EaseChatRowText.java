// Stand-in for EaseUI 3 (com.hyphenate.easeui.widget.chatrow): EaseChatRowText, the plain row (sent messages on the right, received on the left)
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.DensityUtil;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        int padding = DensityUtil.dip2px(context, 10);
        setPadding(padding, padding / 2, padding, padding / 2);
        contentView = new TextView(context);
        contentView.setPadding(padding, padding, padding, padding);
        addView(contentView);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        // Shows the digest as plain text. EaseUI's text row uses sent and received layouts and
        // turns emoji text into images.
        contentView.setText(EaseCommonUtils.getMessageDigest(message));
    }

    @Override
    protected void onBubbleClick() {
    }
}
