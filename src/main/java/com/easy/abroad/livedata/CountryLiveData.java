/*
 * App-wide NoStickMutableLiveData of CountryCard, reachable only through INSTANCE because the
 * constructor is private.
 */
package com.easy.abroad.livedata;

import com.easy.abroad.model.CountryCard;

import org.jetbrains.annotations.NotNull;

public final class CountryLiveData extends NoStickMutableLiveData<CountryCard> {
    @NotNull
    public static final CountryLiveData INSTANCE = new CountryLiveData();

    private CountryLiveData() {}
}
