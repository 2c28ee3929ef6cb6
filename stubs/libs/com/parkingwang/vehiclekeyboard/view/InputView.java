// Stand-in for vehicle keyboard (com.parkingwang.vehiclekeyboard): a row of plate character cells, one of them selected.
package com.parkingwang.vehiclekeyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputView extends LinearLayout {
    public interface OnSelectedChangedListener {
        void onSelectedChanged(int index);
    }

    /**
     * This stub always has seven cells, so an eight-character new-energy plate cannot be typed,
     * unlike the library's InputView, which can show an eighth cell for such plates.
     */
    private static final int LENGTH = 7;
    private int mSelected = -1;
    private OnSelectedChangedListener mListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LENGTH; i++) {
            final int index = i;
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(2, 2, 2, 2);
            addView(cell, lp);
        }
        updateCells();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        mListener = listener;
    }

    private TextView cell(int i) {
        return (TextView) getChildAt(i);
    }

    private void select(int index) {
        mSelected = index;
        updateCells();
        if (mListener != null) mListener.onSelectedChanged(index);
    }

    private void updateCells() {
        for (int i = 0; i < LENGTH; i++) cell(i).setBackgroundColor(i == mSelected ? 0xFF8FC1F2 : Color.LTGRAY);
    }

    /** 选中第一格 */
    public void performFirstItem() {
        cell(0).performClick();
    }

    /** 已输入的车牌号 */
    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) sb.append(cell(i).getText());
        return sb.toString();
    }

    /** 填入选中格并选中下一格 */
    public void updateSelectedCharAndSelectNext(String text) {
        if (mSelected < 0) return;
        cell(mSelected).setText(text);
        select(Math.min(mSelected + 1, LENGTH - 1));
    }

    /** 删除最后一个字符并选中该格 */
    public void removeLastCharOfNumber() {
        for (int i = LENGTH - 1; i >= 0; i--) {
            if (cell(i).length() > 0) {
                cell(i).setText("");
                select(i);
                return;
            }
        }
    }
}
