package com.seldadex.walking.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    /** 0 when the text is no integer. */
    public static int getInteger(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 0 when the text is no number. */
    public static float getFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /** 12345 gives "1.23万"; below 10000 the number itself. */
    public static String num2TenThousant(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new DecimalFormat("0.##").format(num / 10000f) + "万";
    }

    /** Groups thousands: "12345" gives "12,345". Text that is no number comes back unchanged. */
    public static String num2thousand(String num) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(num));
        } catch (Exception e) {
            return num;
        }
    }
}
