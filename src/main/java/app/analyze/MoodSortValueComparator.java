package app.analyze;

import B0.V0_2;

import java.util.Comparator;

import org.lanmenia.telviren.data.local.entity.Mood;

/**
 * Hands V0_2.b the second mood's sort value first, reversing the argument order.
 */
public final class MoodSortValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object mood, Object mood2) {
        return V0_2.b(Integer.valueOf(((Mood) mood2).getMoodCategory().getSortValue()), Integer.valueOf(((Mood) mood).getMoodCategory().getSortValue()));
    }
}
