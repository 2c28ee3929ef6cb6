/*
 * Builds vertical step rows from a list of texts, each row holding a drawn marker on the left and
 * the step text on the right. Every setter stores its value, rebuilds all rows and returns this,
 * so calls chain. rebuild compares each step index with the completing position to choose its icon
 * and text color, and asks lineColor for the segments above and below the marker. The inner marker
 * view draws those segments and the icon.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类:VerticalStepView
 * @描述: 竖直步骤条, 左侧为节点图标和连线, 右侧为每步文字; 序号小于完成位置的步骤为已完成,
 * 等于完成位置的为当前步骤; reverseDraw(true) 时第一步画在最下面
 */
public class VerticalStepView extends LinearLayout {
    private final List<String> mTexts = new ArrayList<>();
    private final int mMarkerWidth;
    private final int mIconSize;
    /**
     * Index of the current step: lower indexes count as done, equal as current and higher as
     * pending; it defaults to 0.
     */
    private int mComplectingPosition;
    private boolean mReverse;
    private int mCompletedLineColor = Color.WHITE;
    private int mUnCompletedLineColor = Color.LTGRAY;
    private int mCompletedTextColor = Color.BLACK;
    private int mUnCompletedTextColor = Color.GRAY;
    private Drawable mCompleteIcon;
    private Drawable mDefaultIcon;
    private Drawable mAttentionIcon;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // The marker column is 40dp wide and icons are 16dp, which is 80 and 32 px at density 2.
        mMarkerWidth = (int) (40 * density);
        mIconSize = (int) (16 * density);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        mComplectingPosition = position;
        return rebuild();
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        mReverse = reverse;
        return rebuild();
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        mTexts.clear();
        if (texts != null) mTexts.addAll(texts);
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        return rebuild();
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        mCompletedTextColor = color;
        return rebuild();
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        mUnCompletedTextColor = color;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        mCompleteIcon = icon;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        mDefaultIcon = icon;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        mAttentionIcon = icon;
        return rebuild();
    }

    private VerticalStepView rebuild() {
        // All rows are discarded and recreated on every setter call, so setting n properties
        // performs n full rebuilds.
        removeAllViews();
        int n = mTexts.size();
        for (int k = 0; k < n; k++) {
            // k is the on-screen row and i the step shown in it; with 4 steps reversed, row 0
            // shows step 3.
            int i = mReverse ? n - 1 - k : k;
            // Neighbors are taken in screen order: reversed, the step above is i+1 and the one
            // below is i-1, so each segment joins visually adjacent rows.
            int above = mReverse ? i + 1 : i - 1;
            int below = mReverse ? i - 1 : i + 1;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            // With completing position 2, steps 0 and 1 get the complete icon, step 2 the
            // attention icon and the rest the default icon; an icon left unset is null and the
            // marker paints a circle instead.
            Drawable icon = i < mComplectingPosition ? mCompleteIcon : i == mComplectingPosition ? mAttentionIcon : mDefaultIcon;
            row.addView(new StepMarker(getContext(), icon, lineColor(i, above), lineColor(i, below)),
                    new LayoutParams(mMarkerWidth, LayoutParams.MATCH_PARENT));
            TextView text = new TextView(getContext());
            text.setText(mTexts.get(i));
            // Text coloring counts the current step as done, unlike the icon choice.
            text.setTextColor(i <= mComplectingPosition ? mCompletedTextColor : mUnCompletedTextColor);
            text.setPadding(0, mIconSize / 2, mIconSize, mIconSize);
            // Width 0 with weight 1 gives the text all the width left after the marker column.
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /** 第 i 步与相邻一步之间的连线颜色, 没有相邻步骤时为 0 (不画) */
    private int lineColor(int i, int other) {
        // Outside the list there is no neighbor, so the first and last rows get only one segment;
        // a color explicitly set to 0 is likewise not drawn.
        if (other < 0 || other >= mTexts.size()) return 0;
        // A segment counts as done only when both its ends are: with position 2, the segment
        // between steps 1 and 2 is done, the one between 2 and 3 is not.
        return Math.max(i, other) <= mComplectingPosition ? mCompletedLineColor : mUnCompletedLineColor;
    }

    /** 节点图标及上下两段连线 */
    private class StepMarker extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Drawable mIcon;
        private final int mTopColor;
        private final int mBottomColor;

        StepMarker(Context context, Drawable icon, int topColor, int bottomColor) {
            super(context);
            mIcon = icon;
            mTopColor = topColor;
            mBottomColor = bottomColor;
            mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            // The icon center sits one icon size from the top, 32 px at density 2, not at half the
            // row height.
            float cy = mIconSize;
            if (mTopColor != 0) {
                mPaint.setColor(mTopColor);
                // The top segment ends at the icon center and the bottom one starts there, so the
                // icon covers the join.
                canvas.drawLine(cx, 0, cx, cy, mPaint);
            }
            if (mBottomColor != 0) {
                mPaint.setColor(mBottomColor);
                canvas.drawLine(cx, cy, cx, getHeight(), mPaint);
            }
            int half = mIconSize / 2;
            if (mIcon != null) {
                mIcon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                mIcon.draw(canvas);
            } else {
                // Without an icon, the circle takes the top segment color, else the bottom one,
                // else gray for a step with no neighbors.
                mPaint.setColor(mTopColor != 0 ? mTopColor : mBottomColor != 0 ? mBottomColor : Color.GRAY);
                canvas.drawCircle(cx, cy, half, mPaint);
            }
        }
    }
}
