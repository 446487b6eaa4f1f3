// Stand-in for XXPermissions (com.hjq.permissions, not served): the shrunk name `i` of OnPermissionPageCallback, told after the settings page is left.
package com.hjq.permissions;

public interface i {
    void onGranted();

    void onDenied();
}
