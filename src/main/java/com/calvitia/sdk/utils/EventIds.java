package com.calvitia.sdk.utils;

import java.util.UUID;

public class EventIds {
    /** A new unique event id. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
