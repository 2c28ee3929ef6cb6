/*
 * Decorates RecyclerView items with divider bars. getItemOffsets reserves mDividerHeight pixels
 * below every item. onDraw then paints bars in one of two ways, chosen by the orientation given at
 * construction: a full-width bar under each child, or short connector segments between children.
 * Each bar is drawn with the Drawable, the Paint, or both, whichever ones the chosen constructor
 * left set. The five-argument constructor adds a list of color names that picks each connector's
 * color per child.
 */
package net.telvevio.xiaobihuan.modules.returngoods;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of both the reserved gap and each bar. It is 2 unless a constructor
     * replaces it.
     */
    private int mDividerHeight = 2;
    private int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public RecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; any other value throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL
                && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        //获取系统属性
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The gap height follows the new drawable's intrinsic height rather than the default 2.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private ArrayList<String> stringColorList;
    private Context mContext;
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor, ArrayList<String> stringColorList) {
        this(context, orientation);
        mContext = context;
        this.stringColorList = stringColorList;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // No paint color is set here; drawVertical assigns a color per child from stringColorList.
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This is always a bottom offset, whatever the orientation, so every item gets room below
        // it for its bar.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL selects the connector drawing. HORIZONTAL draws a full-width bar under each
        // child.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each bar spans the parent's padded width and sits just below the child's bottom
            // margin, inside the gap that getItemOffsets reserved.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // All connectors share one vertical position: a quarter of the way down the parent,
        // shifted up 8 pixels. For example, padding 0 and height 200 give top 42.
        final int top = parent.getPaddingTop() + parent.getMeasuredHeight() / 4 - 8;

        if (parent.getChildCount()>=1){
            // Stops before the last attached child, so n visible children get n-1 connectors.
            for(int i = 0; i < parent.getChildCount() - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a right edge of 400 and params.width of 300 give left 400-100+16 = 316
                // and right 316+68 = 384, a 68-pixel segment.
                final int left = child.getRight() -  params.width/3+16 ;

                final int right = left + 100-32;

                final int bottom = top + mDividerHeight;
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
                if (mPaint != null) {
                    // With a color list, entry i picks the color. The index is the attached child
                    // index, not the adapter position. "green" selects greenprogess and any other
                    // value selects gray. Without a list, the paint keeps whatever color it
                    // already has.
                    if (stringColorList != null && stringColorList.size() > 0) {
                        if ("green".equals(stringColorList.get(i))) {
                            mPaint.setColor(mContext.getResources().getColor(R.color.greenprogess));
                        }else {
                            mPaint.setColor(mContext.getResources().getColor(R.color.gray));
                        }
                        canvas.drawRect(left, top, right, bottom, mPaint);
                    } else {
                        canvas.drawRect(left, top, right, bottom, mPaint);
                    }
                }

            }
        }
    }
}
