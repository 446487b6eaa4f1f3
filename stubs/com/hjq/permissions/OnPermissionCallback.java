// Stand-in for XXPermissions (com.hjq.permissions, not served): the request result callback under its real name.
package com.hjq.permissions;

public interface OnPermissionCallback extends g {
}
