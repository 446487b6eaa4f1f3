package com.calvitia.sdk.client.hook.service.app;

import android.util.SparseBooleanArray;

/**
 * Tracks which integer slots are taken. The SparseBooleanArray itself is the lock, so the
 * check-and-set in tryAcquire and the write in release cannot interleave. An index that was never
 * set reads as free.
 */
public class SlotLockTable {

    public SparseBooleanArray slots;

    public SlotLockTable(int capacity) {
        slots = new SparseBooleanArray(capacity);
    }

    public void release(int index) {
        synchronized (slots) {
            slots.put(index, false);
        }
    }

    // Marks the slot as taken; returns false if it already was.
    public boolean tryAcquire(int index) {
        synchronized (slots) {
            if (slots.get(index)) {
                return false;
            }
            slots.put(index, true);
            return true;
        }
    }
}
