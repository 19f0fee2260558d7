package sequences;

import java.util.Iterator;

/**
 * Sequence without elements; dropping from it gives the same instance.
 */
public final class EmptySequence implements oc.j_2, oc.e_2 {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final oc.j_2 a(int n) {
        // Any n, negative included, returns the shared EMPTY instance.
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return Ma.w_2.a;
    }
}
