/*
 * Immutable pair of two flags, isGranted and isNever, with value equality, hashing, a readable
 * string form and copying. Fields are set only in the constructor, so copy and copyDefaults return
 * new objects instead of changing an existing one.
 */
package com.easy.abroad.ktx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionResult {
    public final boolean isGranted;
    public final boolean isNever;

    /**
     * Bit 0 of i keeps the current isGranted in place of z, and bit 1 keeps the current isNever in
     * place of z2. For example, i = 3 returns a copy equal to the original, while i = 0 uses both
     * arguments. obj is ignored.
     */
    public static PermissionResult copyDefaults(PermissionResult permissionResult, boolean z, boolean z2, int i, Object obj) {
        if ((i & 1) != 0) {
            z = permissionResult.isGranted;
        }
        if ((i & 2) != 0) {
            z2 = permissionResult.isNever;
        }
        return permissionResult.copy(z, z2);
    }

    public final boolean component1() {
        return this.isGranted;
    }

    public final boolean component2() {
        return this.isNever;
    }

    @NotNull
    public final PermissionResult copy(boolean z, boolean z2) {
        return new PermissionResult(z, z2);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionResult)) {
            return false;
        }
        PermissionResult permissionResult = (PermissionResult) obj;
        return this.isGranted == permissionResult.isGranted && this.isNever == permissionResult.isNever;
    }

    @Override
    public int hashCode() {
        // Combines the two flag hashes with multiplier 31, so objects that equals treats as equal
        // also get equal hashes.
        return (Boolean.hashCode(this.isGranted) * 31) + Boolean.hashCode(this.isNever);
    }

    @Override
    @NotNull
    public String toString() {
        return "PermissionResult(isGranted=" + this.isGranted + ", isNever=" + this.isNever + ')';
    }

    public PermissionResult(boolean z, boolean z2) {
        this.isGranted = z;
        this.isNever = z2;
    }

    public final boolean isGranted() {
        return this.isGranted;
    }

    public final boolean isNever() {
        return this.isNever;
    }
}
