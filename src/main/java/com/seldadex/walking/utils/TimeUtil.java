/*
 * Formats the current time with a caller's pattern, and floats with two decimals.
 */
package com.seldadex.walking.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Two decimals, e.g. 1.5f gives "1.50". */
    public static String getNum(float num) {
        // Locale.US keeps the point as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.2f", num);
    }
}
