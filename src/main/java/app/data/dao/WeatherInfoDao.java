/*
 * Room DAO contract for WeatherInfo that adds nothing beyond GenericInsertDao.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public interface WeatherInfoDao extends GenericInsertDao<WeatherInfo> {}
