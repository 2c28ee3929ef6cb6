// Stand-in for TableView (com.belrevo.view): rows of text cells laid out by column weights, built in code.
package com.belrevo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TableView extends LinearLayout {
    private final List<String[]> mContents = new ArrayList<>();
    private int[] mColumnWeights = new int[0];

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        setPadding(0, 0, 0, 1);
    }

    public void clearTableContents() {
        mContents.clear();
    }

    public void addContent(String... cells) {
        mContents.add(cells);
    }

    public void setColumnWeights(int... weights) {
        mColumnWeights = weights;
        refreshTable();
    }

    /** 按当前内容重建表格，单元格之间留 1px 分割线 */
    public void refreshTable() {
        removeAllViews();
        for (String[] row : mContents) {
            LinearLayout rowView = new LinearLayout(getContext());
            for (int i = 0; i < row.length; i++) {
                TextView cell = new TextView(getContext());
                cell.setText(row[i]);
                cell.setGravity(Gravity.CENTER_VERTICAL);
                cell.setPadding(8, 12, 8, 12);
                cell.setBackgroundColor(Color.WHITE);
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, i < mColumnWeights.length ? mColumnWeights[i] : 1);
                lp.setMargins(1, 1, i == row.length - 1 ? 1 : 0, 0);
                rowView.addView(cell, lp);
            }
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
