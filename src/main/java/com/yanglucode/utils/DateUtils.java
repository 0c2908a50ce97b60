package com.yanglucode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for the yyyy-MM-dd text given by TimePickerDialog.
 */
public class DateUtils {
    /**
     * The date plus the given number of years, in the same yyyy-MM-dd pattern. Text that cannot be
     * parsed gives "".
     */
    public static String getTimeYearLater(String date, int years) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.YEAR, years);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
