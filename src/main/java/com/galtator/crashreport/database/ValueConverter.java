package com.galtator.crashreport.database;

/**
 * Reads back the boolean columns, which SafeValues.booleanToString writes as "true", "false" or
 * "" (unknown).
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    /**
     * "true" (any case) gives true, "" or null gives null, anything else false.
     */
    public static Boolean stringToBool(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return Boolean.parseBoolean(value);
    }
}
