/*
 * Supplies one Drawable, given at construction, for every divider position; the result is marked
 * nullable, so a null drawable is passed straight through.
 */
package com.easy.abroad.mine.view.divider;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class DrawableProvider implements FlexibleDividerDecoration.DrawableProvider {
    private final Drawable drawable;

    public DrawableProvider(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    @Nullable
    public Drawable getDrawable(int position, @Nullable RecyclerView parent) {
        return drawable;
    }
}
