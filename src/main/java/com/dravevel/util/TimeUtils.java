/*
 * Time strings.
 */
package com.dravevel.util;

import java.util.Date;

public class TimeUtils {

    /**
     * Both methods hand formatting to DateUtil.formatDate; the pattern decides the output layout,
     * as with "yyyy-MM-dd HH:mm:ss" below.
     */
    public static String date2String(Date date, String pattern) {
        return DateUtil.formatDate(date, pattern);
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getNowTimeString() {
        return DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
