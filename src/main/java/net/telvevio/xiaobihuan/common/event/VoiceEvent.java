package net.telvevio.xiaobihuan.common.event;

/**
 * @类:VoiceEvent
 * @描述: 语音识别得到的文字
 */
public class VoiceEvent {
    private final String voiceContent;

    public VoiceEvent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public String getVoiceContent() {
        return voiceContent;
    }
}
