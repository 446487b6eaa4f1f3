/*
 * Generic RecyclerView item-click callback that receives the item's data, its view holder, the
 * position and the clicked view.
 */
package com.easy.abroad.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public interface ItemClickListener<Data, VH extends RecyclerView.ViewHolder> {
    void onItemClick(Data data, @NotNull VH holder, int position, @NotNull View view);
}
