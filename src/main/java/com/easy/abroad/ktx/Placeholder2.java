/*
 * Holds only a singleton instance behind a private constructor, with no state or behaviour.
 */
package com.easy.abroad.ktx;

import org.jetbrains.annotations.NotNull;

public final class Placeholder2 {
    @NotNull
    public static final Placeholder2 INSTANCE = new Placeholder2();

    private Placeholder2() {}
}
