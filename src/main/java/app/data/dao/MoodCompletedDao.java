/*
 * Extends generic inserts with a suspending lookup of one mood's completion record by its mood id.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;


import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public interface MoodCompletedDao extends GenericInsertDao<MoodCompletedEntity> {
    Object findCompletedByMoodId(String moodId, Continuation<? super MoodCompletedEntity> isMoodCompletedContinuation);
}
