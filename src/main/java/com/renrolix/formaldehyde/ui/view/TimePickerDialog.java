/*
 * Shows an AlertDialog that wraps a DatePicker seeded with the given date, and reports the choice
 * through ChooseDateInterface.sure. Cancelling closes the dialog without a callback.
 */
package com.renrolix.formaldehyde.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * Day picker for the history filter. Months are 1 to 12 both in and out. "今天" answers 0, 0, 0,
 * which callers take as "back to today".
 */
public class TimePickerDialog {

    public void createDialog(Context context, int year, int month, int day, final ChooseDateInterface chooseDateInterface) {
        final DatePicker datePicker = new DatePicker(context);
        // DatePicker counts months from 0, so a month of 3 is seeded as 2. No change listener is
        // set; the date is read only when the confirm button is pressed.
        datePicker.init(year, month - 1, day, null);
        new AlertDialog.Builder(context)
                .setTitle("选择日期")
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The 1 is added back here, so callers get the same 1-to-12 month they
                        // passed in.
                        chooseDateInterface.sure(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    }
                })
                .setNeutralButton("今天", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chooseDateInterface.sure(0, 0, 0);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface ChooseDateInterface {
        void sure(int year, int month, int day);
    }
}
