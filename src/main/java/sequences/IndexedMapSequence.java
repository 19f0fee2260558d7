package sequences;

import app.repository.CheckInCsvLineParser;

import java.util.Iterator;

/**
 * A sequence which returns the results of applying the given transformer function to
 * the values in the underlying source sequence with their corresponding
 * indices in the source sequence.
 *
 * The operation is _intermediate_ and _stateless_.
 */
public final class IndexedMapSequence<T, R> implements oc.j_2<R> {
    /**
     * Elements of this source are read lazily, one per next() call, and paired with a running
     * index that starts at 0.
     */
    public final oc.j_2<T> source;
    public final CheckInCsvLineParser transformer;

    public IndexedMapSequence(oc.j_2 source, CheckInCsvLineParser transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        final class IndexedIterator implements Iterator<R>, Za.a_2 {
            public int index;
            public final Iterator<T> iterator = IndexedMapSequence.this.source.iterator();

            @Override
            public final boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public final R next() {
                CheckInCsvLineParser transformer = IndexedMapSequence.this.transformer;
                // The index is advanced before the overflow check, so the element at
                // Integer.MAX_VALUE is still returned and only the call after it fails.
                int index = this.index;
                this.index = index + 1;
                // the index has overflowed
                if (index < 0) {
                    Ma.p_2.t();
                    // If the call above returns normally, throwing null raises a
                    // NullPointerException, so this branch never returns.
                    throw null;
                }
                // The result is cast unchecked to R; a transformer returning another type fails
                // only where the caller uses it.
                return (R) transformer.invoke(index, iterator.next());
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new IndexedIterator();
    }
}
