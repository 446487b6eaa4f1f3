/*
 * Static helpers that unbox a nullable Boolean, using false or true respectively when the argument
 * is null.
 */
package com.easy.abroad.ktx;

import org.jetbrains.annotations.Nullable;

public final class BooleanExtKt {
    public static final boolean unboxOrFalse(@Nullable Boolean bool) {
        return bool != null ? bool.booleanValue() : false;
    }

    public static final boolean unboxOrTrue(@Nullable Boolean bool) {
        return bool != null ? bool.booleanValue() : true;
    }
}
