/*
 * Holds a single predicate that reports whether an int equals exactly one.
 */
package com.easy.abroad.ktx;

public final class IntCheckKt {
    public static final boolean isValueOne(int i) {
        return i == 1;
    }
}
