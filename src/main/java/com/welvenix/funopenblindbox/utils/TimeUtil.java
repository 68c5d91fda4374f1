/*
 * Converts between time strings and epoch milliseconds using a pattern, with the default locale
 * and time zone.
 */
package com.welvenix.funopenblindbox.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 按 pattern 解析时间字符串为毫秒；解析失败返回 0
     */
    public static long stringToLong(String time, String pattern) {
        try {
            // A new SimpleDateFormat on each call avoids sharing an instance of that
            // non-thread-safe class. A null time ends in the catch and, like unparsable text,
            // yields 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
