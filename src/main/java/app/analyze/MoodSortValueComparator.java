package app.analyze;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import org.lanmenia.telviren.data.local.entity.Mood;

/**
 * Hands ComparisonsKt.compareValues the second mood's sort value first, reversing the argument order.
 */
public final class MoodSortValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object mood, Object mood2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((Mood) mood2).getMoodCategory().getSortValue()), Integer.valueOf(((Mood) mood).getMoodCategory().getSortValue()));
    }
}
