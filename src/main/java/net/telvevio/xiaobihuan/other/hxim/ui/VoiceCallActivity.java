package net.telvevio.xiaobihuan.other.hxim.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;

/**
 * 语音通话：本应用接不通音视频通话，页面说明后即结束。
 */
public class VoiceCallActivity extends BaseActivity {
    protected String callName() {
        return "语音通话";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DensityUtil.dip2px(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(callName() + "：" + getIntent().getStringExtra("username") + "\n暂不支持" + callName() + "，通话已结束");
        root.addView(text);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);
    }
}
