// Stand-in for iFlytek MSC (com.iflytek.cloud): the dictation dialog, here taking typed text instead of speech.
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {
    private final Context mContext;
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        mContext = context;
        // Reports success at once in this stub, while iFlytek calls onInit only after its engine
        // has started.
        if (listener != null) listener.onInit(0);
    }

    /** 引擎参数（领域、语言、口音等）对键入的文字不起作用 */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        final EditText input = new EditText(mContext);
        new AlertDialog.Builder(mContext)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener == null) return;
                        String text = input.getText().toString();
                        if (text.trim().isEmpty()) {
                            mListener.onError(new SpeechError(10118, "您好像没有说话哦"));
                        } else {
                            // The whole typed text arrives as a single last result here, where
                            // iFlytek dictation can deliver several partial results before the
                            // last one.
                            mListener.onResult(new RecognizerResult(toIatJson(text)), true);
                        }
                    }
                }).show();
    }

    /** 听写结果格式：{"sn":1,"ls":true,"ws":[{"cw":[{"w":"文本"}]}]} */
    private static String toIatJson(String text) {
        try {
            JSONObject w = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(w));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
