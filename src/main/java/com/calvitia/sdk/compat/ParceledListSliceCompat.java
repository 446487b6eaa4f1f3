package com.calvitia.sdk.compat;

import android.content.pm.ParceledListSlice;

import java.util.List;

public class ParceledListSliceCompat {
    public static ParceledListSlice create(List list) {
        return new ParceledListSlice(list);
    }
}
