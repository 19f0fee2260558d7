/*
 * Plays a list of La.o_2 pairs, each a start time in nanoseconds and an I0_2 spec, as one spec.
 * Both evaluation methods find the active keyframe and call its spec with time measured from that
 * keyframe's start. Only the last keyframe determines the duration.
 */
package animation.spec;

import java.util.ArrayList;
import java.util.ListIterator;

import k0.I0_2;

public final class KeyframeSpec<V extends k0.t_2> implements I0_2<V> {

    public final ArrayList keyframes;

    @Override
    public final long b(V startValue, V endValue, V startVelocity) {
        La.o_2 last = (La.o_2) Ma.v_2.Y(this.keyframes);
        long startNanos = ((Number) last.a).longValue();
        // Last start plus that spec's duration, e.g. 400,000,000 ns plus 200,000,000 gives
        // 600,000,000.
        return ((I0_2) last.b).b(startValue, endValue, startVelocity) + startNanos;
    }

    @Override
    public final V d(long timeNanos, V startValue, V endValue, V startVelocity) {
        La.o_2<Long, I0_2<V>> result = this.findKeyframe(timeNanos);
        long startNanos = ((Number) result.a).longValue();
        // Local time: at 700,000,000 ns with a keyframe starting at 500,000,000, the spec sees
        // 200,000,000.
        return result.b.d(timeNanos - startNanos, startValue, endValue, startVelocity);
    }

    @Override
    public final V e(long timeNanos, V startValue, V endValue, V startVelocity) {
        La.o_2<Long, I0_2<V>> result = this.findKeyframe(timeNanos);
        long startNanos = ((Number) result.a).longValue();
        return result.b.e(timeNanos - startNanos, startValue, endValue, startVelocity);
    }

    // Last keyframe starting at or before the given time, else the first keyframe.
    public final La.o_2<Long, I0_2<V>> findKeyframe(long timeNanos) {
        ArrayList list = this.keyframes;
        // Scanning from the end makes the last listed match win, which is the correct segment only
        // when starts ascend.
        ListIterator iterator = list.listIterator(list.size());
        La.o_2 pair = null;
        while (iterator.hasPrevious()) {
            La.o_2 previous = (La.o_2) iterator.previous();
            if (((Number) previous.a).longValue() <= timeNanos) {
                pair = previous;
                break;
            }
        }
        if (pair == null) {
            // A time before every start uses the first keyframe, which then sees a negative local
            // time.
            pair = (La.o_2) Ma.v_2.O(list);
        }
        return pair;
    }

    public KeyframeSpec(ArrayList keyframes) {
      super();
      this.keyframes = keyframes;
    }
}
