/*
 * Holds an array of slots that grows on write: reads past the end return null, and writes past the
 * end copy the contents into a larger AtomicReferenceArray. The array reference is volatile, and
 * each method reads it once into a local, so a single call works on one array.
 */
package app.segment;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public GrowableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    /**
     * Returns the capacity, not the number of filled slots.
     */
    public final int size() {
        return this.array.length();
    }

    public final T getSlot(int i) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void setSlot(int i, zc.a_2.a_3 element) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, (T) element);
            return;
        }
        // Grow to at least twice the current length, or enough to hold the index.
        int needed = i + 1;
        // Example: length 4 and index 5 give needed 6, below 8, so the new length is 8; index 20
        // gives 21.
        int newSize = needed >= length * 2 ? needed : length * 2;
        AtomicReferenceArray<T> grown = new AtomicReferenceArray<>(newSize);
        for (int k = 0; k < length; k++) {
            grown.set(k, atomicReferenceArray.get(k));
        }
        grown.set(i, (T) element);
        this.array = grown;
    }
}
