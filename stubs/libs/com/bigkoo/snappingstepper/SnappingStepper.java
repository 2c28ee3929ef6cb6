// Stand-in for SnappingStepper (com.bigkoo.snappingstepper): minus button, value text and plus button built in code.
package com.bigkoo.snappingstepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.snappingstepper.listener.SnappingStepperClickTypeListener;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;

public class SnappingStepper extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private final TextView mMinus, mContent, mPlus;
    private int mValue, mMin = 0, mMax = 100;
    private boolean mSupportMove = true;
    private float mDownX;
    private SnappingStepperValueChangeListener mValueListener;
    private SnappingStepperClickTypeListener mClickTypeListener;

    public SnappingStepper(Context context) {
        this(context, null);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = addCell(context, "-", 0);
        mContent = addCell(context, "0", 1);
        mPlus = addCell(context, "+", 0);
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        mContent.setOnTouchListener(this);
    }

    private TextView addCell(Context context, String text, float weight) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        addView(tv, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, weight));
        return tv;
    }

    @Override
    public void onClick(View v) {
        int type = v == mPlus ? 1 : -1;
        if (mClickTypeListener != null) mClickTypeListener.onClickType(type);
        changeValue(mValue + type);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mSupportMove) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 左右拖动内容区域，每移动一个内容宽度的五分之一改变 1
            float unit = Math.max(1, v.getWidth() / 5f);
            int steps = (int) ((event.getX() - mDownX) / unit);
            if (steps != 0) {
                mDownX += steps * unit;
                changeValue(mValue + steps);
            }
        }
        return true;
    }

    private void changeValue(int value) {
        int old = mValue;
        setValue(value);
        if (mValue != old && mValueListener != null) mValueListener.onValueChange(this, mValue);
    }

    public void setValue(int value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        mContent.setText(String.valueOf(mValue));
    }

    public void setText(String text) {
        mContent.setText(text);
    }

    public void setMinValue(int min) {
        mMin = min;
        if (mValue < min) setValue(min);
    }

    public void setIsSupportMove(boolean supportMove) {
        mSupportMove = supportMove;
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        mValueListener = listener;
    }

    public void setOnClickTypeListener(SnappingStepperClickTypeListener listener) {
        mClickTypeListener = listener;
    }
}
