/*
 * Lets a sequence be used where an Iterable is needed, handing each iterator() call straight to
 * the sequence.
 */
package sequences;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object>, Za.a_2 {
    public final oc.j_2 sequence;

    public SequenceIterable(oc.j_2 sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
