package com.calvitia.sdk.compat;

import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

/**
 * Whether a component counts as enabled for a query with the given flags.
 */
public class ComponentCompat {
    public static boolean isComponentEnabled(ComponentInfo info, int flags, int userId) {
        if ((flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0) {
            return true;
        }
        return info != null && info.isEnabled();
    }

    public static boolean isEnabled(ComponentInfo info, int flags, int userId) {
        return isComponentEnabled(info, flags, userId);
    }
}
