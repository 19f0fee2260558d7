package app.data.dao;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;

public interface OpenAIMessageDao extends GenericInsertDao<OpenAIMessageEntity> {
    Object findById(long id, Ra.c_2 continuation);

    /**
     * The continuation here is typed to receive a List of OpenAIMessageEntity.
     */
    Object findAllByMessageId(long messageId, Pa.d_2<? super List<OpenAIMessageEntity>> continuation);

    uc.i0_2 observeById(long id);
}
