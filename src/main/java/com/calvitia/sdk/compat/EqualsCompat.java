package com.calvitia.sdk.compat;

import java.util.Objects;

public class EqualsCompat {
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
