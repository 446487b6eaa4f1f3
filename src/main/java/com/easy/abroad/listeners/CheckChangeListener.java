/*
 * Callback for a checked-state change inside a RecyclerView item, giving the bound data, its
 * holder, the position, the toggled button and the new state.
 */
package com.easy.abroad.listeners;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public interface CheckChangeListener<Data, VH extends RecyclerView.ViewHolder> {
    void onCheckedChanged(Data data, @NotNull VH holder, int position, @NotNull CompoundButton button, boolean isChecked);
}
