/*
 * Builds, in code, a no-title dialog with a spinner above an optional message line. The
 * constructor is private, so instances come only from createDialog, which also creates the message
 * view that setMessage relies on.
 */
package com.solderel.userregisterlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行可选的提示文字
 */
public class MyProgressDialog extends Dialog {
    private TextView mMessageTv;

    private MyProgressDialog(Context context) {
        super(context);
    }

    public static MyProgressDialog createDialog(Context context) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels; at density 2.0 this gives 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        dialog.mMessageTv = new TextView(context);
        dialog.mMessageTv.setVisibility(View.GONE);
        layout.addView(dialog.mMessageTv);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    public MyProgressDialog setMessage(String message) {
        this.mMessageTv.setText(message);
        // Empty or null text hides the line, so the dialog shrinks back to the spinner alone.
        // Returns this so calls can be chained.
        this.mMessageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }
}
