package app.data.dao;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

/**
 * Extends GenericInsertDao with lookups, deletion and an existence check keyed by name plus
 * TagTypeEnum, and a rename keyed by id.
 */
public interface CustomTagDao extends GenericInsertDao<CustomTagEntity> {
    Object deleteTagByNameAndType(String str, TagTypeEnum tagTypeEnum, Continuation addTagContinuation);

    Object getAllTags(Continuation<? super List<CustomTagEntity>> continuation);

    Flow observeAllTags();

    Object updateTagName(long j, TagTypeEnum tagTypeEnum, String str, Continuation continuation);

    Object existsByNameAndType(String str, TagTypeEnum tagTypeEnum, Continuation continuation);
}
