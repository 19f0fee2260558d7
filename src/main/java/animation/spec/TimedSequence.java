/*
 * Groups an l1.e_2 vector with NamedTiming targets. At construction it stores the largest timing
 * c() among the targets as totalDuration.
 */
package animation.spec;

import java.util.ArrayList;

public final class TimedSequence {

    public final l1.e_2 vector;

    public final ArrayList targets;

    public final int totalDuration;

    public TimedSequence(l1.e_2 vector, ArrayList targets) {
        this.vector = vector;
        this.targets = targets;
        // The target with the largest timing; the first one wins on ties.
        NamedTiming longest = null;
        if (!targets.isEmpty()) {
            longest = (NamedTiming) targets.get(0);
            int maxDuration = longest.timing.c();
            int lastIndex = Ma.p_2.m(targets);
            // Strict less-than keeps the earlier target on ties, e.g. timings 300, 500, 500 pick
            // the second and give 500.
            for (int i = 1; i <= lastIndex; i++) {
                NamedTiming next = (NamedTiming) targets.get(i);
                int duration = next.timing.c();
                if (maxDuration < duration) {
                    longest = next;
                    maxDuration = duration;
                }
            }
        }
        // An empty target list gives 0.
        this.totalDuration = (longest != null ? longest.timing.c() : 0);
    }

    public static final class Placeholder {}
}
