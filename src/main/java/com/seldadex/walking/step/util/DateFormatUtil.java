package com.seldadex.walking.step.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the current time with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
 */
public class DateFormatUtil {

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }
}
