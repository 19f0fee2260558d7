/*
 * Room DAO contract for OpenAIMessageEntity: the suspending methods take a Continuation last and
 * return Object, while observeById returns a Flow and takes none.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;

public interface OpenAIMessageDao extends GenericInsertDao<OpenAIMessageEntity> {
    Object deleteAllByCheckInId(long id, Continuation<? super Unit> continuation);

    Object findAllByMessageId(long messageId, Continuation<? super List<OpenAIMessageEntity>> continuation);

    Flow<List<OpenAIMessageEntity>> observeById(long id);
}
