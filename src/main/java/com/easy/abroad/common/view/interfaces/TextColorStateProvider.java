/*
 * Supplies parallel text color and state arrays, either possibly null, shaped like
 * ColorStateList's colors and states arguments.
 */
package com.easy.abroad.common.view.interfaces;

import org.jetbrains.annotations.Nullable;

public interface TextColorStateProvider {

    @Nullable
    int[] getXSTextColors();


    @Nullable
    public int[][] getXSTextColorStates();


}
