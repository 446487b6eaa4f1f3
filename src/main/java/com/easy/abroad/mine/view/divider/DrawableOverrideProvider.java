/*
 * Supplies the same Drawable, fixed at construction, for every divider position and ignores the
 * RecyclerView. Unlike DrawableProvider, its result is marked non-null, so it needs a non-null
 * drawable.
 */
package com.easy.abroad.mine.view.divider;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawableOverrideProvider implements FlexibleDividerDecoration.DrawableProvider {
    private final Drawable drawable;

    public DrawableOverrideProvider(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    @NotNull
    public Drawable getDrawable(int position, @Nullable RecyclerView parent) {
        return drawable;
    }
}
