/*
 * Plays a vectorized I0_2 spec backwards over a fixed nanosecond duration. Both evaluation methods
 * call the wrapped spec at the mirrored time with start and end swapped. The e method also negates
 * each component of the result.
 */
package animation.spec;

import k0.I0_2;

public final class ReversedDelayedSpec<V extends k0.t_2> implements I0_2<V> {
    public final I0_2<V> spec;

    public final long durationNanos;

    public ReversedDelayedSpec(I0_2<V> spec, long durationNanos) {
        super();

        this.spec = spec;
        this.durationNanos = durationNanos;
    }

    // Runs the wrapped spec backwards with start and end swapped, so its vector points the other way.
    @Override
    public final V e(long timeNanos, V startValue, V endValue, V startVelocity) {
        // Mirrored time: with a 300,000,000 ns duration, time 100,000,000 runs the inner spec at
        // 200,000,000.
        V value = this.spec.e(durationNanos - timeNanos, endValue, startValue, startVelocity);
        if (value instanceof k0.p_2)
            return (V) new k0.p_2(((k0.p_2) value).a * -1);
        if (value instanceof k0.q_2)
            return (V) new k0.q_2(((k0.q_2) value).a * -1, ((k0.q_2) value).b * -1);
        if (value instanceof k0.r_2)
            return (V) new k0.r_2(((k0.r_2) value).a * -1, ((k0.r_2) value).b * -1, ((k0.r_2) value).c * -1);
        if (value instanceof k0.s_2)
            return (V) new k0.s_2(((k0.s_2) value).a * -1, ((k0.s_2) value).b * -1, ((k0.s_2) value).c * -1, ((k0.s_2) value).d * -1);
        // Only the one- to four-component k0 vectors are handled; any other type throws.
        throw new RuntimeException("Unknown AnimationVector: " + value);
    }

    @Override
    public final V d(long timeNanos, V startValue, V endValue, V startVelocity) {
        // Same mirroring and swap as e, but the result is not negated.
        V value = this.spec.d(durationNanos - timeNanos, endValue, startValue, startVelocity);

        return value;
    }

    @Override
    public final long b(V startValue, V endValue, V startVelocity) {
        // The stored duration is reported whatever the values, ignoring the wrapped spec's own
        // duration.
        return this.durationNanos;
    }
}
