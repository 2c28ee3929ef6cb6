/*
 * Chat row that shows a saved call record. onSetUpView aligns the row by message direction, shows
 * the record text, and picks a video or phone icon from the message attribute. Updates and bubble
 * clicks do nothing.
 */
package net.telvevio.xiaobihuan.other.hxim.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import net.telvevio.xiaobihuan.R;

/**
 * 音视频通话记录（文本消息带 is_voice_call / is_video_call 扩展）。
 */
public class ChatRowVoiceCall extends EaseChatRow {
    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.em_row_voice_call, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // Sent records sit at the end side, received ones at the start.
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        // Call records are saved as text messages by VoiceCallActivity, so the body is cast to a
        // text body.
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        // A missing attribute defaults to false, so voice records get the phone icon.
        boolean video = message.getBooleanAttribute("is_video_call", false);
        contentView.setCompoundDrawablesWithIntrinsicBounds(video ? android.R.drawable.presence_video_online : android.R.drawable.sym_action_call, 0, 0, 0);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
