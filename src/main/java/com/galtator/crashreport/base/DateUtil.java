/*
 * Converts between epoch-millisecond timestamps and text with a caller-supplied SimpleDateFormat,
 * returning null instead of throwing.
 */
package com.galtator.crashreport.base;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String format(SimpleDateFormat sdf, Long timestamp) {
        try {
            // A null timestamp fails when unboxed, and that is caught, so the result is null.
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Long parse(SimpleDateFormat sdf, String timeString) {
        // Blank input returns null before parsing, and so does a parse failure, so callers cannot
        // tell the two apart.
        if (timeString == null || timeString.trim().isEmpty()) {
            return null;
        }
        try {
            Date date = sdf.parse(timeString);
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
