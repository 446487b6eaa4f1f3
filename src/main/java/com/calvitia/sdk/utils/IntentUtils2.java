package com.calvitia.sdk.utils;

import android.os.Bundle;

/**
 * Readable forms of bundles, intents and job parameters for the log.
 */
public class IntentUtils2 {
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Bundle[");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            Object value;
            try {
                value = bundle.get(key);
            } catch (Throwable e) {
                value = "<" + e.getClass().getSimpleName() + ">";
            }
            sb.append(key).append('=').append(value instanceof Bundle ? bundleToString((Bundle) value) : value);
        }
        return sb.append(']').toString();
    }
}
