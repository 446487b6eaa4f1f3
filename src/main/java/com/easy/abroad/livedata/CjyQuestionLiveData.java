/*
 * Single shared NoStickMutableLiveData carrying a String paired with a Boolean; the private
 * constructor keeps INSTANCE the only one.
 */
package com.easy.abroad.livedata;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class CjyQuestionLiveData extends NoStickMutableLiveData<Pair<? extends String, ? extends Boolean>> {
    @NotNull
    public static final CjyQuestionLiveData INSTANCE = new CjyQuestionLiveData();

    private CjyQuestionLiveData() {
    }
}
