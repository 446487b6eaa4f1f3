package com.easy.abroad.common.view.interfaces;

import org.jetbrains.annotations.m;

/**
 * Supplies text colors and their state sets. Either may be null.
 */
public interface TextColorStateProvider {

    @m
    int[] getXSTextColors();


    @m
    public int[][] getXSTextColorStates();


}
