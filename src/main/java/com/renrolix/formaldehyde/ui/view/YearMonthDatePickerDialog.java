/*
 * Shows an AlertDialog with two NumberPickers side by side, one for the year and one for the
 * month. On confirm it works out the length of the chosen month and reports year, month and that
 * day count through ChooseDateInterface.sure. Cancelling reports nothing.
 */
package com.renrolix.formaldehyde.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Month picker for the transaction list. Only year and month are picked (months 1 to 12); the day
 * handed back is the last day of the chosen month, so the caller's range covers the whole month.
 */
public class YearMonthDatePickerDialog {

    /**
     * day is not picked and not used.
     */
    public void createDialog(Context context, int year, int month, int day, final ChooseDateInterface chooseDateInterface) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final NumberPicker yearPicker = new NumberPicker(context);
        // The year range runs from ten years before the current year up to the current year. It
        // widens to include the given year if that year falls outside, so the initial value always
        // fits the range.
        yearPicker.setMinValue(Math.min(year, thisYear - 10));
        yearPicker.setMaxValue(Math.max(year, thisYear));
        yearPicker.setValue(year);
        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both pickers splits the row evenly between year and month.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(yearPicker, lp);
        layout.addView(monthPicker, lp);
        new AlertDialog.Builder(context)
                .setTitle("选择月份")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        // clear() wipes the time fields left over from getInstance. Day 1 is a
                        // valid day of every month, so getActualMaximum measures the chosen month
                        // itself: February of a leap year gives 29, April gives 30.
                        calendar.clear();
                        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                        // The third argument is the month's last day, such as 31 for month 12, not
                        // a day the user picked.
                        chooseDateInterface.sure(yearPicker.getValue(), monthPicker.getValue(),
                                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface ChooseDateInterface {
        void sure(int year, int month, int day);
    }
}
