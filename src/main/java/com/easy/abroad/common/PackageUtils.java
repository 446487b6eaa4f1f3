/*
 * Null-safe installed-package check: a null name returns false, and every other name is passed to
 * an SDK engine singleton.
 */
package com.easy.abroad.common;

import org.jetbrains.annotations.Nullable;

public final class PackageUtils {

    public static final boolean isPackageInstalled2(@Nullable String it) {
        if (it == null) {
            return false;
        } else {
            return com.calvitia.sdk.SandboxEngine.getInstance().isPackageInstalled(it);
        }
    }
}
