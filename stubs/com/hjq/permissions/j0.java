// Stand-in for XXPermissions (com.hjq.permissions, not served): the shrunk name `j0` of XXPermissions; its statics are XXPermissions'.
package com.hjq.permissions;

public final class j0 extends XXPermissions {
    private j0() {
        super(null, null);
    }
}
