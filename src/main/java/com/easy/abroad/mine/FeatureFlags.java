/*
 * Holds one static flag, set to true in the static initializer; isEnabled on the shared INSTANCE
 * just returns it.
 */
package com.easy.abroad.mine;

import org.jetbrains.annotations.NotNull;

public final class FeatureFlags {
    public static final boolean ENABLED;

    @NotNull
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    static {
        ENABLED = true;
    }

    private FeatureFlags() {
    }

    public final boolean isEnabled() {
        return ENABLED;
    }
}
