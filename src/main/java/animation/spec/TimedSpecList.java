/*
 * Holds La.o_2 pairs of a start time in milliseconds and an H_2 spec. Vectorizing converts each
 * time to nanoseconds, vectorizes each spec with one converter and returns a KeyframeSpec in the
 * same order.
 */
package animation.spec;

import java.util.ArrayList;

import k0.D0_2;
import k0.H_2;
import k0.I0_2;

public final class TimedSpecList<T> implements H_2<T> {

    public final ArrayList entries;

    public TimedSpecList(ArrayList entries) {
        super();
        this.entries = entries;
    }

    @Override
    public final <V extends k0.t_2> I0_2<V> a(D0_2<T, V> converter) {
        ArrayList source = this.entries;
        ArrayList list = new ArrayList<>(source.size());
        int size = source.size();
        for (int i = 0; i < size; i++) {
            La.o_2 entry = (La.o_2) source.get(i);
            int timeMillis = ((Number) entry.a).intValue();
            H_2 spec = (H_2) entry.b;
            // 250 ms becomes 250,000,000 ns; the long literal keeps the product in long range.
            Long timeNanos = timeMillis * 1000000L;
            I0_2 vectorized = spec.a(converter);
            list.add(new La.o_2(timeNanos, vectorized));
        }
        return new KeyframeSpec<>(list);
    }
}
