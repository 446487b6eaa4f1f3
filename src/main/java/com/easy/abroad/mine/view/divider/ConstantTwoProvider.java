/*
 * Gives every divider a size of 2, whatever the position or RecyclerView, including a null parent.
 */
package com.easy.abroad.mine.view.divider;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class ConstantTwoProvider implements FlexibleDividerDecoration.SizeProvider {
    @Override
    public int getSize(int position, @Nullable RecyclerView parent) {
        return 2;
    }
}
