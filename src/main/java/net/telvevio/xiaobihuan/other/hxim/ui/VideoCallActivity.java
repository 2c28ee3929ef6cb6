/*
 * Reuses the voice-call screen and flow. It changes only the title, the SDK call placed and the
 * record attribute that ChatRowVoiceCall reads to choose the video icon.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 视频通话：同语音通话，经 IM 发起视频呼叫；画面由设备提供。
 */
public class VideoCallActivity extends VoiceCallActivity {
    @Override
    protected String callName() {
        return "视频通话";
    }

    @Override
    protected String recordAttribute() {
        return "is_video_call";
    }

    @Override
    protected void makeCall() throws HyphenateException {
        EMClient.getInstance().callManager().makeVideoCall(username);
    }
}
