package com.yanglucode.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date choice. The constructor shows a date picker set to today at once; confirming hands the date
 * to the callback as yyyy-MM-dd (the pattern DateUtils reads). Cancelling calls nothing.
 */
public class TimePickerDialog {

    public interface TimeCallback {
        void time(String time);
    }

    public TimePickerDialog(Context context, final TimeCallback callback) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                callback.time(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("选择日期");
        dialog.show();
    }
}
