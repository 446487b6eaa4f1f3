/*
 * Null-tolerant conversions: null Long becomes 0, null Boolean an empty string, and blank or
 * literal "null" text an empty string.
 */
package com.galtator.crashreport.base;

public class SafeValues {
    public static long unboxLong(Long value) {
        return value == null ? 0L : value;
    }

    public static String booleanToString(Boolean value) {
        return value == null ? "" : value.toString();
    }

    public static String nonNullString(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null") ? "" : value;
    }
}
