/*
 * Outgoing-call screen built in code. onCreate reads the callee from the intent, registers for
 * call-state changes and places the call through makeCall; subclasses override makeCall, callName
 * and recordAttribute. State callbacks run on the UI thread: ACCEPTED starts a one-second timer
 * and DISCONNECTED ends the screen. finishCall is the single exit: guarded by ended, it stops the
 * timer, saves a local text message tagged with recordAttribute and finishes.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DensityUtil;

/**
 * 语音通话：呼叫对方（username），对方接听后每秒显示通话时长，挂断结束通话；结束后在会话里留一条通话记录。
 */
public class VoiceCallActivity extends BaseActivity implements EMCallStateChangeListener {
    /**
     * Callee IM name from the "username" extra. It is protected so overriding makeCall methods can
     * dial it.
     */
    protected String username;
    private TextView callStateTv;
    private TextView durationTv;
    /**
     * elapsedRealtime at the moment of answer. duration() measures from it, so the value means
     * something only once accepted is true.
     */
    private long acceptedAt;
    private boolean accepted;
    /**
     * Set by the first finishCall so later hang-up paths and onDestroy neither save a second
     * record nor finish twice.
     */
    private boolean ended;

    protected String callName() {
        return "语音通话";
    }

    protected String recordAttribute() {
        return "is_voice_call";
    }

    protected void makeCall() throws HyphenateException {
        EMClient.getInstance().callManager().makeVoiceCall(username);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        // 24dp in pixels, e.g. 72px at 3x density.
        int padding = DensityUtil.dip2px(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        TextView nameTv = new TextView(this);
        nameTv.setGravity(Gravity.CENTER);
        nameTv.setText(callName() + "：" + username);
        root.addView(nameTv);
        callStateTv = new TextView(this);
        callStateTv.setGravity(Gravity.CENTER);
        root.addView(callStateTv);
        durationTv = new TextView(this);
        durationTv.setGravity(Gravity.CENTER);
        root.addView(durationTv);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> hangUp());
        root.addView(hangUp);
        setContentView(root);

        // Registered before makeCall so the first state changes are not missed; removed in
        // onDestroy.
        EMClient.getInstance().callManager().addCallStateChangeListener(this);
        // 本页只拨出（isComingCall 为 false）
        try {
            callStateTv.setText("正在呼叫...");
            makeCall();
        } catch (HyphenateException e) {
            Toast.makeText(this, "无法发起通话：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            // A dial that throws ends at once, saving the not-connected record.
            finishCall("未接通");
        }
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        // Listener calls may come from an SDK thread, so views are touched only on the UI thread.
        runOnUiThread(() -> {
            switch (callState) {
                case CONNECTED:
                    callStateTv.setText("等待对方接听...");
                    break;
                case ACCEPTED:
                    accepted = true;
                    callStateTv.setText("通话中");
                    acceptedAt = SystemClock.elapsedRealtime();
                    // Runs the first tick immediately, showing 00:00, and the tick then reposts
                    // itself every second.
                    tick.run();
                    break;
                case DISCONNECTED:
                    // A rejection saves its own text. Any other disconnect saves the talk time if
                    // the call was answered, else the cancelled text.
                    if (error == CallError.REJECTED) {
                        Toast.makeText(this, "对方拒绝接听", Toast.LENGTH_SHORT).show();
                        finishCall("对方已拒绝");
                    } else {
                        finishCall(accepted ? "通话时长 " + duration() : "已取消");
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            durationTv.setText(duration());
            // Reposts on durationTv's handler; removeCallbacks in finishCall is what stops this
            // loop.
            durationTv.postDelayed(this, 1000);
        }
    };

    /** The time since the other side answered, as mm:ss. */
    private String duration() {
        // Whole seconds since the answer, e.g. 125000 ms elapsed gives 125, shown as 02:05.
        return DateUtils.formatElapsedTime((SystemClock.elapsedRealtime() - acceptedAt) / 1000);
    }

    private void hangUp() {
        try {
            // On success the screen stays open until the SDK reports DISCONNECTED, which then
            // calls finishCall. Only when endCall throws does this finish directly.
            EMClient.getInstance().callManager().endCall();
        } catch (HyphenateException e) {
            finishCall(accepted ? "通话时长 " + duration() : "已取消");
        }
    }

    /** Stops the timer, keeps the call record in the conversation and closes the screen (once). */
    private void finishCall(String record) {
        if (ended) {
            return;
        }
        ended = true;
        durationTv.removeCallbacks(tick);
        callStateTv.setText("通话已结束");
        // Built as an outgoing message to the callee but only saved locally, not sent, so the
        // record appears in this conversation on this device.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(record));
        message.setTo(username);
        // The boolean attribute marks the text as a call record, and ChatRowVoiceCall checks
        // is_video_call to pick its icon.
        message.setAttribute(recordAttribute(), true);
        EMClient.getInstance().chatManager().saveMessage(message);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no later state change reaches a destroyed screen.
        EMClient.getInstance().callManager().removeCallStateChangeListener(this);
        // When the screen closes mid-call, the call is still ended and a record kept.
        if (!ended) {
            hangUp();
            // If hangUp already called finishCall, ended makes this call return at once.
            finishCall(accepted ? "通话时长 " + duration() : "已取消");
        }
        super.onDestroy();
    }
}
