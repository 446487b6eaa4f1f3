package com.calvitia.sdk.utils;

import android.os.Bundle;

import java.util.Map;

public class BundleUtils {
    /** The string map as a Bundle, or null when there is none. */
    public static Bundle toBundle(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : map.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        return bundle;
    }
}
