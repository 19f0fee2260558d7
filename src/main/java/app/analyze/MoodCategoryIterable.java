package app.analyze;

import java.util.Iterator;

import org.lanmenia.telviren.ui.mood.MoodCategory;

/**
 * a() only casts, so a non-MoodCategory element throws ClassCastException. e() returns the wrapped
 * Iterable's own iterator.
 */
public final class MoodCategoryIterable implements Ma.A_2 {

    public final Iterable $this$moodSortKey;

    public MoodCategoryIterable(Iterable $this$moodSortKey) {
        this.$this$moodSortKey = $this$moodSortKey;
    }

    @Override
    public final Object a(Object mood) {
        return (MoodCategory) mood;
    }

    @Override
    public final Iterator<MoodCategory> e() {
        Iterable receiver$iv = $this$moodSortKey;
        return (Iterator<MoodCategory>) receiver$iv.iterator();
    }
}
