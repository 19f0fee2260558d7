package sequences;

import java.util.Iterator;

/**
 * Sequence whose iterator is driven by the given suspending producer.
 */
public final class ProducerSequence implements oc.j_2<Object> {
    public final Ra.h_2 producer;

    public ProducerSequence(Ya.p_2 producer) {
        // The producer is held as Ra.h_2 but cast back to Ya.p_2 per iterator, so both types must
        // apply.
        this.producer = (Ra.h_2) producer;
    }

    @Override
    public final Iterator<Object> iterator() {
        return B6.h_2.p((Ya.p_2) producer);
    }
}
