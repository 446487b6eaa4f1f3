// Stand-in for XXPermissions (com.hjq.permissions, not served): the request result callback under its real name.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some were refused; doNotAskAgain when Android will no longer ask. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }

    /** allGranted when every asked permission was granted. */
    void onGranted(List<String> permissions, boolean allGranted);
}
