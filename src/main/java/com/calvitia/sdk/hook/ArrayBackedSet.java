/*
 * Wraps an array as a Set whose iteration walks the array by index from the first element.
 * iterator() hands out one cached ArrayIterator per set, rewinding it on each call, so a new
 * iteration restarts any iteration already running on the same set.
 */
package com.calvitia.sdk.hook;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Read-only set view over an array that reuses a single iterator.
 */
public final class ArrayBackedSet<T> extends AbstractSet<T> {
    public static int lastStep;
    public static int nextStep = 1;
    /**
     * Created on the first iterator() call and reused by every later call.
     */
    public ArrayIterator<T> cachedIterator;
    /**
     * Held as given, not copied; size and iteration read this array directly, so later writes to
     * it show through the set.
     */
    public T[] items;

    @Override
    public Iterator<T> iterator() {
        int i = nextStep + 41;
        lastStep = i % 128;
        boolean z = i % 2 == 0;
        ArrayIterator<T> arrayIterator = this.cachedIterator;
        if (arrayIterator != null) {
            // Rewinding the shared iterator makes each iterator() call start again at index 0.
            arrayIterator.index = 0;
            int i2 = lastStep + 63;
            nextStep = i2 % 128;
            boolean z2 = i2 % 2 != 0;
        } else {
            arrayIterator = new ArrayIterator<>(this.items);
            this.cachedIterator = arrayIterator;
        }
        int i3 = lastStep + 23;
        nextStep = i3 % 128;
        if (i3 % 2 == 0) {
            int trap = 18 / 0;
        }
        return arrayIterator;
    }

    /**
     * The size is the array's length; duplicate elements in the array are each counted.
     */
    @Override
    public int size() {
        int i = nextStep + 85;
        lastStep = i % 128;
        if (i % 2 == 0) {
            int length = this.items.length;
            int i2 = lastStep + 119;
            nextStep = i2 % 128;
            return length;
        }
        int length = this.items.length;
        throw new NullPointerException();
    }

    /**
     * Iterates by position: hasNext compares index with the array length and next returns the
     * element at index, then advances it.
     */
    public static final class ArrayIterator<T> implements Iterator<T> {
        public static int lastStep;
        public static int nextStep = 1;
        /**
         * Position of the next element to return; equals items.length once iteration is done.
         */
        public int index;
        public final T[] items;

        public ArrayIterator(T[] items) {
            this.items = items;
        }

        @Override
        public boolean hasNext() {
            int i = lastStep + 113;
            nextStep = i % 128;
            boolean z = true;
            if ((i % 2 == 0 ? 'P' : (char) 29) != 29) {
                int trap = 49 / 0;
                if (this.index == this.items.length) {
                    z = false;
                }
            } else {
                // Reports more elements while index has not yet reached the end of the array.
                z = this.index != this.items.length;
            }
            if (z) {
                int i2 = lastStep + 105;
                nextStep = i2 % 128;
                boolean z2 = i2 % 2 != 0;
                return true;
            }
            return false;
        }

        @Override
        public T next() {
            int i = lastStep + 109;
            nextStep = i % 128;
            boolean z = i % 2 == 0;
            // Post-increment returns the current slot and moves on; calling past the end throws
            // ArrayIndexOutOfBoundsException.
            T t = this.items[this.index++];
            int i2 = nextStep + 95;
            lastStep = i2 % 128;
            return t;
        }

        /**
         * Removal is refused, which also makes AbstractSet's removing methods throw
         * UnsupportedOperationException.
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The array is kept as passed; a null array fails on the first size or iteration call.
     */
    public ArrayBackedSet(T[] items) {
        this.items = items;
    }
}
