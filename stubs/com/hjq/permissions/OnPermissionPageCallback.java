// Stand-in for XXPermissions (com.hjq.permissions, not served): the callback told after the settings page is left, under its real name.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}
