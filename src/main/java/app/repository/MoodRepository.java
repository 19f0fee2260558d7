/*
 * Declares mood data access. Suspend functions, each with a trailing Continuation, handle one-shot
 * lookups, saves and updates, while Flows serve observeMood, observeAllMoods and
 * generatedZalbeNor.
 */
package app.repository;

import java.io.Serializable;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.entity.Mood;

public interface MoodRepository {
    Flow<app.zalbenor.TelviRenGrid> generatedZalbeNor();

    Flow<Mood> observeMood(String moodId);

    Object isMoodCompleted(String moodId, Continuation<? super Boolean> continuation);

    Object findById(String moodId, Continuation<? super Mood> continuation);

    /**
     * Completes with a map from String keys to moods rather than with a list.
     */
    Object getMoodsByName(Continuation<? super java.util.Map<String, Mood>> continuation);

    Object getAllMoods(Continuation<? super List<Mood>> continuation);

    Object getRandomMood(Continuation<? super Mood> continuation);

    Object saveMood(String id, Continuation<? super Mood> mood);

    Flow<List<Mood>> observeAllMoods();

    Object loadZalbeNorItems(Continuation<? super List<app.mood.grid.MoodItem>> continuation);

    /**
     * Completes with a Long, unlike saveMood, which completes with the Mood.
     */
    Object updateMood(String id, Continuation<? super Long> request);
}
