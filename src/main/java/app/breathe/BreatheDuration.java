/*
 * Defines the fixed breathing session lengths, from 30 seconds to 30 minutes, each tagged with a
 * title and a subtitle resource id, and a map from a length's total seconds to its position in
 * that list. SecondDuration and MinuteDuration differ only in their unit and resource ids, and
 * amount() returns the count in that unit. Both constants are built once when the class loads.
 */
package app.breathe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public abstract class BreatheDuration {
    public static final List<BreatheDuration> DURATIONS;
    public static final Map<Long, Integer> DURATION_INDEX_BY_SECONDS;
    public final long amount;
    public final int titleRes;
    public final int subtitleRes;

    static {
        // Counter that pairs each duration with its list index while the map is built.
        int index = 0;
        DURATIONS = CollectionsKt.listOf(new BreatheDuration[]{
            new SecondDuration(30L),
            new SecondDuration(45L),
            new MinuteDuration(1L),
            new MinuteDuration(2L),
            new MinuteDuration(3L),
            new MinuteDuration(4L),
            new MinuteDuration(5L),
            new MinuteDuration(10L),
            new MinuteDuration(15L),
            new MinuteDuration(20L),
            new MinuteDuration(30L)
        });
        // Maps each duration in seconds to its position in DURATIONS
        Iterable<BreatheDuration> durations = (Iterable) DURATIONS;
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(durations, 10));
        for (Object item : durations) {
            int next = index + 1;
            // Guards against the index overflowing int; throwCountOverflow throws, so the throw
            // null line is not reached.
            if (index < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            BreatheDuration duration = (BreatheDuration) item;
            // Second entries keep their value and minute entries are multiplied by 60, so
            // MinuteDuration(2) gives 120 and maps to index 3.
            Long seconds = duration instanceof SecondDuration ? ((SecondDuration) duration).seconds : duration.amount() * 60;
            Integer position = index;
            list.add(new Pair(seconds, position));
            index = next;
        }
        // toMap keeps the last pair for a repeated key, but the seconds here (30, 45, 60, 120 up
        // to 1800) are distinct, so each index is present.
        DURATION_INDEX_BY_SECONDS = kotlin.collections.MapsKt.toMap(list);
    }

    public static final class MinuteDuration extends BreatheDuration
    {
        public final long minutes;

        public MinuteDuration(long minutes) {
            // Uses the minute title and subtitle resources; amount and minutes hold the same
            // value.
            super(2131820724, 2131820725, minutes);
            this.minutes = minutes;
        }

        @Override
        public final long amount() {
            return minutes;
        }
    }

    public static final class SecondDuration extends BreatheDuration
    {
        public final long seconds;

        public SecondDuration(long seconds) {
            // Uses the second-based resources, so a length under a minute shows its own labels.
            super(2131820726, 2131820727, seconds);
            this.seconds = seconds;
        }

        @Override
        public final long amount() {
            return seconds;
        }
    }

    public BreatheDuration(int titleRes, int subtitleRes, long amount) {
        this.amount = amount;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    /**
     * @return the duration in list in minutes. Or for a duration less than a minute, the number of seconds.
     */
    public long amount() {
        return amount;
    }
}
