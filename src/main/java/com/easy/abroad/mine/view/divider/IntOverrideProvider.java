/*
 * Supplies one fixed int size, set at construction, for every divider position, ignoring the
 * RecyclerView argument.
 */
package com.easy.abroad.mine.view.divider;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class IntOverrideProvider implements FlexibleDividerDecoration.SizeProvider {
    private final int size;

    public IntOverrideProvider(int size) {
        this.size = size;
    }

    @Override
    public int getSize(int position, @Nullable RecyclerView parent) {
        return size;
    }
}
