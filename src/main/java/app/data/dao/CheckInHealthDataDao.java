/*
 * Insert-only data access interface for CheckInHealthData rows, taking all its methods from
 * GenericInsertDao.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public interface CheckInHealthDataDao extends GenericInsertDao<CheckInHealthData> {
}
