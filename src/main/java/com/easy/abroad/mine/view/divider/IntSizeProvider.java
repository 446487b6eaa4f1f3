/*
 * Reports the int given at construction as the divider color for every position; it never consults
 * the parent RecyclerView.
 */
package com.easy.abroad.mine.view.divider;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class IntSizeProvider implements FlexibleDividerDecoration.ColorProvider {
    private final int size;

    public IntSizeProvider(int size) {
        this.size = size;
    }

    @Override
    public int getColor(int position, @Nullable RecyclerView parent) {
        return size;
    }
}
