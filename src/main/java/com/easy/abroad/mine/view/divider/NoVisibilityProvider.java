/*
 * Never hides a divider: it returns false for every position and parent, including a null parent.
 */
package com.easy.abroad.mine.view.divider;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class NoVisibilityProvider implements FlexibleDividerDecoration.VisibilityProvider {
    @Override
    public boolean shouldHideDivider(int position, @Nullable RecyclerView parent) {
        return false;
    }
}
