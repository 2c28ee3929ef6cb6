package net.telvevio.xiaobihuan.other.hxim.ui;

/**
 * 视频通话：同语音通话，接不通，页面说明后即结束。
 */
public class VideoCallActivity extends VoiceCallActivity {
    @Override
    protected String callName() {
        return "视频通话";
    }
}
