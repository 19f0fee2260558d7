package app.analyze;

import java.util.Iterator;

import kotlin.collections.Grouping;

import org.lanmenia.telviren.ui.mood.MoodCategory;

/**
 * keyOf() only casts, so a non-MoodCategory element throws ClassCastException. sourceIterator() returns the wrapped
 * Iterable's own iterator.
 */
public final class MoodCategoryIterable implements Grouping {

    public final Iterable $this$moodSortKey;

    public MoodCategoryIterable(Iterable $this$moodSortKey) {
        this.$this$moodSortKey = $this$moodSortKey;
    }

    @Override
    public final Object keyOf(Object mood) {
        return (MoodCategory) mood;
    }

    @Override
    public final Iterator<MoodCategory> sourceIterator() {
        Iterable receiver$iv = $this$moodSortKey;
        return (Iterator<MoodCategory>) receiver$iv.iterator();
    }
}
