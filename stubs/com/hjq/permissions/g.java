// Stand-in for XXPermissions (com.hjq.permissions, not served): the shrunk name `g` of OnPermissionCallback, the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface g {
    /** onDenied: some were refused; doNotAskAgain when Android will no longer ask. */
    default void a(List<String> permissions, boolean doNotAskAgain) {
    }

    /** onGranted: allGranted when every asked permission was granted. */
    void b(List<String> permissions, boolean allGranted);
}
