// Stand-in for EaseUI 3 (com.hyphenate.easeui.widget): EaseTitleBar, back button, title and a right button
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;

public class EaseTitleBar extends RelativeLayout {
    private final TextView leftLayout;
    private final TextView titleView;
    private final TextView rightLayout;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left and right are text labels here. EaseUI's title bar shows images there, which can be
        // set through setLeftImageResource and setRightImageResource.
        leftLayout = add("返回", ALIGN_PARENT_LEFT);
        titleView = add("", CENTER_IN_PARENT);
        rightLayout = add("详情", ALIGN_PARENT_RIGHT);
    }

    private TextView add(String text, int rule) {
        TextView view = new TextView(getContext());
        int padding = DensityUtil.dip2px(getContext(), 12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }
}
