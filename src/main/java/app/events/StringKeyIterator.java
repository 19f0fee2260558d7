/*
 * Read-only iterator that passes through a String key iterator, which must be set in keys before
 * use; removal always throws.
 */
package app.events;

import java.util.Iterator;

public final class StringKeyIterator implements Iterator {
    public Iterator<String> keys;

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final Object next() {
        return this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
