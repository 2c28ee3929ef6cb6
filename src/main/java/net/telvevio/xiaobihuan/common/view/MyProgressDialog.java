/*
 * Builds a title-less dialog in code: a rounded, translucent dark panel holding a spinner and an
 * optional message line. Instances come only from createDialog. setMessage returns the dialog, so
 * calls can be chained before show.
 */
package net.telvevio.xiaobihuan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * @类:MyProgressDialog
 * @描述: 加载中对话框, 转圈加提示文字
 */
public class MyProgressDialog extends Dialog {
    private final TextView mMessageView;

    private MyProgressDialog(Context context) {
        super(context);
        // Must run before setContentView; the framework throws if a feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels: density 2 gives 32 px of padding and a 16 px corner radius.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackgroundDrawable(bg);
        root.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setVisibility(TextView.GONE);
        root.addView(mMessageView);
        setContentView(root);
        // A transparent window background leaves only the rounded panel visible.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static MyProgressDialog createDialog(Context context) {
        return new MyProgressDialog(context);
    }

    /** 提示文字, 为空时只显示转圈 */
    public MyProgressDialog setMessage(String message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        return this;
    }
}
