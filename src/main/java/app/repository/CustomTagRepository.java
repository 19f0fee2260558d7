/*
 * Contract for custom tag storage: suspend methods to add, list, delete and update tags, plus a
 * Flow for observing the tag list.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import java.util.List;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

public interface CustomTagRepository {
    Object addTag(CustomTagEntity tag, Continuation<? super Long> continuation);

    Object getTags(Continuation<? super List<CustomTagEntity>> continuation);

    /**
     * Deletion is keyed by name and type together, while update is keyed by numeric id.
     */
    Object deleteTag(String name, TagTypeEnum type, Continuation<? super kotlin.Unit> continuation);

    Object updateTag(long id, TagTypeEnum tagTypeEnum, String name, Continuation<? super kotlin.Unit> continuation);

    /**
     * Not a suspend method: it returns a Flow that emits tag lists when collected.
     */
    Flow<List<CustomTagEntity>> observeTags();
}
