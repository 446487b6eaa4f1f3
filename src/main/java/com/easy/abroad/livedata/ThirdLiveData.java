/*
 * Single INSTANCE of a NoStickMutableLiveData carrying a Triple of one String and two Long values.
 */
package com.easy.abroad.livedata;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

public final class ThirdLiveData extends NoStickMutableLiveData<Triple<? extends String, ? extends Long, ? extends Long>> {
    @NotNull
    public static final ThirdLiveData INSTANCE = new ThirdLiveData();

    private ThirdLiveData() {
    }
}
