package app.data.dao;

import app.repository.IsMoodCompletedContinuation;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

/**
 * Returning Object with a trailing continuation parameter is the Kotlin suspend-function calling
 * form.
 */
public interface MoodCompletedDao extends GenericInsertDao<MoodCompletedEntity> {
    Object findCompletedByMoodId(String moodId, IsMoodCompletedContinuation isMoodCompletedContinuation);
}
