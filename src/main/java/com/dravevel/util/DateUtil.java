/*
 * Date formatting and parsing, and the cell count of a month calendar.
 */
package com.dravevel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Null when text does not match pattern. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Cells of a calendar that starts on the Sunday on or before the 1st and ends on a Saturday.
     * dayOfWeekOfFirst is Calendar.DAY_OF_WEEK of the 1st (1 = Sunday).
     */
    public static int getTotalDays(int dayOfWeekOfFirst, int daysInMonth) {
        return (dayOfWeekOfFirst - 1 + daysInMonth + 6) / 7 * 7;
    }
}
