package app.data.dao;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

/**
 * Extends GenericInsertDao with lookups and a deletion keyed by name plus
 * TagTypeEnum, and a rename keyed by id.
 */
public interface CustomTagDao extends GenericInsertDao<CustomTagEntity> {
    /** The tag with this name and type, or null. */
    Object getTagByNameAndType(String name, TagTypeEnum tagTypeEnum, Continuation<? super CustomTagEntity> addTagContinuation);

    Object getAllTags(Continuation<? super List<CustomTagEntity>> continuation);

    Flow<List<CustomTagEntity>> observeAllTags();

    Object updateTagName(long tagId, TagTypeEnum tagTypeEnum, String name, Continuation<? super Unit> continuation);

    /** Removes the tag with this name and type. */
    Object deleteTagByNameAndType(String name, TagTypeEnum tagTypeEnum, Continuation<? super Unit> continuation);
}
