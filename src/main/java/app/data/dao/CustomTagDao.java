package app.data.dao;

import java.util.List;

import app.repository.AddTagContinuation;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

/**
 * Extends GenericInsertDao with lookups, deletion and an existence check keyed by name plus
 * TagTypeEnum, and a rename keyed by id.
 */
public interface CustomTagDao extends GenericInsertDao<CustomTagEntity> {
    Object deleteTagByNameAndType(String str, TagTypeEnum tagTypeEnum, AddTagContinuation addTagContinuation);

    Object getAllTags(Continuation<? super List<CustomTagEntity>> continuation);

    uc.i0_2 observeAllTags();

    Object updateTagName(long j, TagTypeEnum tagTypeEnum, String str, Ra.i_2 continuation);

    Object existsByNameAndType(String str, TagTypeEnum tagTypeEnum, Ra.i_2 continuation);
}
