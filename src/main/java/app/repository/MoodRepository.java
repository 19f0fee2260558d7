package app.repository;

import java.io.Serializable;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.local.entity.Mood;

/**
 * saveMood and updateMood take no continuation, so unlike the other methods they cannot suspend.
 */
public interface MoodRepository {
    uc.i0_2 observeTelviRenCheckIns();

    Flow<Mood> observeMood(String moodId);

    Object isMoodCompleted(String moodId, ContinuationImpl continuation);

    Object findById(String moodId, ContinuationImpl continuation);

    Object getMoodsByName(ContinuationImpl continuation);

    Object getAllMoods(ContinuationImpl continuation);

    Object getRandomMood(ContinuationImpl continuation);

    Object saveMood(String id, MoodSaveRequest mood);

    Flow<List<Mood>> observeAllMoods();

    /**
     * Typed Serializable because the result may also be the suspension marker, which is an enum
     * constant.
     */
    Serializable loadZalbeNorItems(ContinuationImpl continuation);

    Object updateMood(String id, MoodUpdateRequest request);
}
