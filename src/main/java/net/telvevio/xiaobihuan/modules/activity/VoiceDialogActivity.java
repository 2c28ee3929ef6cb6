/*
 * Runs the iFlytek dictation dialog, appends each recognised chunk to a text view, and on confirm
 * posts the trimmed text as a VoiceEvent on the default EventBus before closing. Dictation starts
 * as soon as the screen initialises. Pressing speak clears the text and starts dictation again,
 * and cancel simply closes. onDestroy tears down the speech utility created in initEventAndData.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.greenrobot.eventbus.EventBus;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 语音添加配件：讯飞听写，确认后以 VoiceEvent 把识别出的配件名交给配件采购页
 */
public class VoiceDialogActivity extends BaseActivityByGushi implements View.OnClickListener {

    /**
     * Collects recognised text across result callbacks and is the only source of the content
     * posted on confirm.
     */
    private TextView tvContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_voice_dialog;
    }

    @Override
    protected void initEventAndData() {
        //讯飞语音
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
        tvContent = (TextView) findViewById(R.id.tv_voice_content);
        findViewById(R.id.btn_voice_speak).setOnClickListener(this);
        findViewById(R.id.btn_voice_cancel).setOnClickListener(this);
        findViewById(R.id.btn_voice_ok).setOnClickListener(this);
        // Listening begins right away, so the dictation dialog appears without a tap on speak.
        startListening();
    }

    private void startListening() {
        RecognizerDialog dialog = new RecognizerDialog(this, null);
        // These parameters are set before show() so they apply to this recognition session.
        dialog.setParameter("domain", "iat");
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin");
        dialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                // A result can arrive in several callbacks, with isLast marking the final one, so
                // each parsed chunk is appended rather than replacing the text.
                String text = JsonParser.parseIatResult(results.getResultString());
                // 去掉句末的句号
                if (text.endsWith("。")) {
                    // Example: "刹车片。" becomes "刹车片", so the posted part name carries no trailing
                    // full-width period.
                    text = text.substring(0, text.length() - 1);
                }
                tvContent.append(text);
            }

            @Override
            public void onError(SpeechError error) {
                // Errors only show a toast; text already recognised stays in the view.
                ToastUtil.show(getContext(), error.getPlainDescription(true));
            }
        });
        dialog.show();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.btn_voice_speak) {
            // Clearing first keeps a new dictation from being appended to the previous one.
            tvContent.setText("");
            startListening();
        } else if (id == R.id.btn_voice_ok) {
            String content = tvContent.getText().toString().trim();
            // The text is trimmed first, so whitespace-only content counts as empty and nothing is
            // posted.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(this, "请先说出配件名称");
                return;
            }
            // Subscribers such as EasyDamagePartSearchActivity.onVoiceEvent receive this on the
            // main thread and rerun their search with it.
            EventBus.getDefault().post(new VoiceEvent(content));
            finish();
        } else if (id == R.id.btn_voice_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded so destroy is only called on a utility that exists.
        if (null != SpeechUtility.getUtility()) {
            // 退出时释放连接
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }
}
