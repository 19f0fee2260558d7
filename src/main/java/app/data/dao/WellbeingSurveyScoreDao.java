/*
 * Adds nothing to GenericInsertDao beyond fixing its entity type to WellbeingSurveyScoreEntity.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity;

public interface WellbeingSurveyScoreDao extends GenericInsertDao<WellbeingSurveyScoreEntity> {
}
