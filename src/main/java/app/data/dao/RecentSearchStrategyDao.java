/*
 * Adds nothing to GenericInsertDao beyond fixing its entity type.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.entity.RecentSearchStrategyEntity;

public interface RecentSearchStrategyDao extends GenericInsertDao<RecentSearchStrategyEntity> {
}
