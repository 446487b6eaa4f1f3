package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.pkg.FrameworkPackageUserState;

/**
 * Builds component infos of a parsed package for one virtual user, with that user's state of the
 * package (PackageUserStateEx) in place of the framework's user state.
 */
public final class PackageParserEx {

    private PackageParserEx() {
    }

    /**
     * The activity's info for the user, or null when the package is not installed for that user
     * or is hidden and the flags do not ask for uninstalled packages. applicationInfo, when given,
     * replaces the owner's info in the result.
     */
    public static ActivityInfo buildActivityInfo(PackageParser.Activity activity, int flags,
            PackageUserStateEx state, int userId, ApplicationInfo applicationInfo) {
        if (activity == null) {
            return null;
        }
        if (state != null && (!state.installed || state.hidden)
                && (flags & PackageManager.MATCH_UNINSTALLED_PACKAGES) == 0) {
            return null;
        }
        ActivityInfo info = PackageParser.generateActivityInfo(activity, flags,
                FrameworkPackageUserState.DEFAULT, userId);
        if (info != null && applicationInfo != null) {
            info = new ActivityInfo(info);
            info.applicationInfo = applicationInfo;
        }
        return info;
    }
}
