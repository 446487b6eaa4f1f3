package com.calvitia.sdk.utils;

import java.util.UUID;

public class IdUtils {
    /** A new unique event id. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
