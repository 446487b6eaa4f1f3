/*
 * Unboxes a nullable Integer, falling back to a caller-given default or to zero when it is null.
 */
package com.easy.abroad.ktx;

import org.jetbrains.annotations.Nullable;

public final class IntegerExtKt {
    public static final int unboxOrDefault(@Nullable Integer num, int i) {
        return num != null ? num.intValue() : i;
    }

    public static final int unboxOrZero(@Nullable Integer num) {
        return num != null ? num.intValue() : 0;
    }
}
