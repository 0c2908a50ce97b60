package com.yanglucode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the yyyy-MM-dd text given by TimePickerDialog.
 */
public class DateUtils {
    public static final String PATTERN = "yyyy-MM-dd";

    /**
     * The date plus the given number of years, in the same yyyy-MM-dd pattern. Text that cannot be
     * parsed gives "".
     */
    public static String getTimeYearLater(String date, int years) {
        if (date == null || date.equals("")) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        format.setLenient(false);
        try {
            Date d = format.parse(date.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.YEAR, years);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
