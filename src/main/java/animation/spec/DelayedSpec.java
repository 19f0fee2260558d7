/*
 * Wraps an H_2 spec with a millisecond duration; vectorizing wraps the inner vectorized spec in
 * ReversedDelayedSpec.
 */
package animation.spec;

import k0.D0_2;
import k0.H_2;
import k0.I0_2;

public final class DelayedSpec<T> implements H_2<T> {

    public final H_2<T> spec;

    public final int durationMillis;

    public DelayedSpec(H_2<T> spec, int durationMillis) {
        super();

        this.spec = spec;
        this.durationMillis = durationMillis;
    }

    @Override
    public final <V extends k0.t_2> I0_2<V> a(D0_2<T, V> converter) {
        // Milliseconds become long nanoseconds, e.g. 300 gives 300,000,000.
        return new ReversedDelayedSpec<>(this.spec.a(converter), this.durationMillis * 1000000L);
    }
}
