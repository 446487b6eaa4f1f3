/*
 * Hands out the single Paint passed to the constructor for every position, so all positions share
 * that one Paint object.
 */
package com.easy.abroad.mine.view.divider;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaintProvider implements FlexibleDividerDecoration.PaintProvider {
    private final Paint paint;

    public PaintProvider(Paint paint) {
        this.paint = paint;
    }

    @Override
    @NotNull
    public Paint getPaint(int position, @Nullable RecyclerView parent) {
        return paint;
    }
}
