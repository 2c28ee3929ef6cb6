// Stand-in for EaseUI 3 (com.hyphenate.easeui.widget): EaseChatInputMenu, the text box with emoji, "+" (extend menu) and send buttons, and the hold-to-talk button that records a voice message
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.util.DensityUtil;
import com.hyphenate.util.PathUtil;

import java.io.File;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /** A voice message recorded with the hold-to-talk button: its file and length in seconds. */
    public interface VoiceRecordListener {
        void onVoiceRecorded(String filePath, int seconds);
    }

    private final EditText editText;
    private final EaseEmojiconMenu emojiconMenu;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;
    private VoiceRecordListener voiceListener;
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStart;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout primaryMenu = new LinearLayout(context);
        primaryMenu.setGravity(Gravity.CENTER_VERTICAL);
        addView(primaryMenu);
        Button faceButton = button(primaryMenu, "表情");
        editText = new EditText(context);
        primaryMenu.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button moreButton = button(primaryMenu, "+");
        Button sendButton = button(primaryMenu, "发送");
        // The hold-to-talk button records audio itself here. In EaseUI the primary menu only
        // passes the button's touches to a listener, and the chat fragment's EaseVoiceRecorderView
        // does the recording.
        Button talkButton = button(this, "按住 说话");
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 160)));
        extendMenu = new LinearLayout(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);

        faceButton.setOnClickListener(v -> toggle(emojiconMenu, extendMenu));
        moreButton.setOnClickListener(v -> toggle(extendMenu, emojiconMenu));
        sendButton.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (content.length() > 0 && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        // Any ACTION_UP sends the clip. EaseUI's recorder view drops the clip when the finger is
        // lifted above the button.
        talkButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecording();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecording(event.getAction() == MotionEvent.ACTION_UP);
            }
            return true;
        });
        // Always appends the emoji's text as typed. EaseUI turns the text into emoji images in the
        // box and sends big expressions as their own message.
        emojiconMenu.setEmojiconMenuListener(emojicon -> {
            if (emojicon.getEmojiText() != null) {
                editText.append(emojicon.getEmojiText());
            }
        });
    }

    private static Button button(LinearLayout parent, String text) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        parent.addView(button);
        return button;
    }

    /** Records AMR from the microphone into the SDK's voice folder. */
    private void startRecording() {
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Released: sends what was recorded, unless shorter than a second or cancelled. */
    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        if (!send) {
            voiceFile.delete();
        } else if (seconds < 1) {
            voiceFile.delete();
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        } else if (voiceListener != null) {
            voiceListener.onVoiceRecorded(voiceFile.getAbsolutePath(), seconds);
        }
    }

    private static void toggle(View shown, View hidden) {
        hidden.setVisibility(GONE);
        shown.setVisibility(shown.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** Adds the emoji groups given (null adds none). */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        if (emojiconGroupList != null) {
            emojiconMenu.addEmojiconGroup(emojiconGroupList);
        }
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        int padding = DensityUtil.dip2px(getContext(), 8);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setText(name);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
        emojiconMenu.setVisibility(GONE);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setVoiceRecordListener(VoiceRecordListener listener) {
        voiceListener = listener;
    }
}
