package com.calvitia.sdk.client.hook.service.app;

import android.util.SparseBooleanArray;

/**
 * Tracks which int keys are claimed, so a key can be taken once and freed later; every read and
 * write locks the flags array.
 */
public class IntFlagSet {
    public SparseBooleanArray flags;

    public IntFlagSet(int i) {
        flags = new SparseBooleanArray(i);
    }

    /**
     * Checks and marks the key under one lock, so two threads can never both get true for the same
     * unclaimed key.
     */
    public boolean tryAcquire(int i) {
        synchronized (flags) {
            if (flags.get(i)) {
                return false;
            }
            flags.put(i, true);
            return true;
        }
    }

    /**
     * Stores false instead of deleting the key, which makes the key claimable again.
     */
    public void release(int i) {
        synchronized (flags) {
            flags.put(i, false);
        }
    }
}
