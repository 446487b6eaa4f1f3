/*
 * One shared NoStickMutableLiveData of JsDta, exposed as INSTANCE behind a private constructor.
 */
package com.easy.abroad.livedata;

import com.easy.abroad.model.JsDta;

import org.jetbrains.annotations.NotNull;

public final class JSLiveData extends NoStickMutableLiveData<JsDta> {
    @NotNull
    public static final JSLiveData INSTANCE = new JSLiveData();

    private JSLiveData() {}
}
