/*
 * Dropping is lazy: nothing is skipped until an iterator's first hasNext or next call, and a(n)
 * folds a further drop into a single layer whenever the two counts add without overflow.
 */
package sequences;

import java.util.Iterator;

/**
 * A sequence that returns the elements of the underlying sequence except the first count elements.
 * The count argument must be non-negative.
 */
public final class DroppingSequence<T> implements oc.j_2<T>, oc.e_2<T> {
    public final oc.j_2<T> sequence;
    public final int count;

    public DroppingSequence(oc.j_2<? extends T> sequence, int count) {
        this.sequence = (oc.j_2<T>) sequence;
        this.count = count;
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final oc.j_2<T> a(int n) {
        // Example: count 3 and a(2) give one DroppingSequence over the source with count 5; if
        // count + n wraps below zero, e.g. count Integer.MAX_VALUE and n 1, this sequence is
        // instead wrapped in a new one dropping n more.
        int newCount = count + n;
        return newCount < 0 ? new DroppingSequence<>(this, n) : new DroppingSequence<>(sequence, newCount);
    }

    @Override
    public final Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, Za.a_2 {
            public final Iterator<T> iterator;
            public int left;

            public DropIterator(DroppingSequence<T> owner) {
                iterator = owner.sequence.iterator();
                // Each iterator copies count into left, so every iteration of the same sequence
                // skips the first count elements again; count 0 skips nothing.
                left = owner.count;
            }

            @Override
            public final boolean hasNext() {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next();
                    left--;
                }
                return iterator.hasNext();
            }

            @Override
            public final T next() {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next();
                    left--;
                }
                // If skipping used up the source, this is the source iterator's own next on an
                // empty iterator.
                return iterator.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
