package app.data.dao;

import java.util.ArrayList;

import org.lanmenia.telviren.data.local.entity.StrategyEntity;

/**
 * Insert operations for StrategyEntity come from GenericInsertDao.
 */
public interface StrategyDao extends GenericInsertDao<StrategyEntity> {

    uc.i0_2 observeAll();

    uc.i0_2 observeById(String id); // reactive version

    Object insertStrategies(ArrayList strategies, Pa.d_2 continuation);
}
