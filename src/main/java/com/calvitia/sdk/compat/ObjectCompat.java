package com.calvitia.sdk.compat;

import java.util.Objects;

public class ObjectCompat {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
