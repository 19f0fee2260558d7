/*
 * Room DAO contract for MoodStrategyEntity, adding nothing beyond GenericInsertDao.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.entity.MoodStrategyEntity;

public interface MoodStrategyDao extends GenericInsertDao<MoodStrategyEntity> {}
