/*
 * One shared NoStickMutableLiveData of Integer values, exposed as INSTANCE; no other instance can
 * be made.
 */
package com.easy.abroad.livedata;

import org.jetbrains.annotations.NotNull;

public final class FeedbackLiveData extends NoStickMutableLiveData<Integer> {
    @NotNull
    public static final FeedbackLiveData INSTANCE = new FeedbackLiveData();

    private FeedbackLiveData() {
    }
}
