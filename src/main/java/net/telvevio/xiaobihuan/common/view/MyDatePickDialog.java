/*
 * Hides the day field of the date picker when the system layout has one, and keeps the dialog
 * title set to the selected year and month.
 */
package net.telvevio.xiaobihuan.common.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * @类:MyDatePickDialog
 * @描述: 只选年月的日期对话框, 滚轮样式下隐藏"日", 标题显示所选年月
 */
public class MyDatePickDialog extends DatePickerDialog {

    public MyDatePickDialog(Context context, int theme, OnDateSetListener listener, int year, int month, int day) {
        super(context, theme, listener, year, month, day);
        // getIdentifier returns 0 when the platform has no such id, and findViewById returns null
        // when the picker style has no day spinner; either case leaves the picker unchanged.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View daySpinner = dayId == 0 ? null : getDatePicker().findViewById(dayId);
        if (daySpinner != null) daySpinner.setVisibility(View.GONE);
        // The month is zero-based, so month 4 shows as 5月.
        setTitle(year + "年" + (month + 1) + "月");
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(year + "年" + (month + 1) + "月");
    }
}
