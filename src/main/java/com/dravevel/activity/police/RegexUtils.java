/*
 * Phone number check of the alarm screen.
 */
package com.dravevel.activity.police;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** An exact 11-digit mainland-China mobile number. */
    public static boolean isMobileExact(CharSequence s) {
        return s != null && MOBILE.matcher(s).matches();
    }
}
